// Plain stand-in for the Facebook login SDK (sign-in is not rebuilt here): nobody is signed in with it.
// The graph response.
package c.f;

public class z {
}
