// Plain stand-in for the Facebook login SDK (sign-in is not rebuilt here): nobody is signed in with it.
// The callback manager.
package c.f;

public interface g_2 {
}
