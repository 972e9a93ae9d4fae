// Plain stand-in for the Facebook login SDK (sign-in is not rebuilt here): nobody is signed in with it.
// The access token: b() the current one, none.
package c.f;

public class a_2 {

    public static a_2 b() {
        return null;
    }
}
