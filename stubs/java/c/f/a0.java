// Plain stand-in for the Facebook login SDK (sign-in is not rebuilt here): nobody is signed in with it.
// The graph request's HTTP method.
package c.f;

public enum a0 { GET, POST, DELETE }
