// Plain stand-in for the Facebook login SDK (sign-in is not rebuilt here): nobody is signed in with it.
// The login manager: b() the instance, e() logs out.
package com.facebook.login;

public class t {

    public static t b() {
        return new t();
    }

    public void e() {
    }
}
