// Plain stand-in for the Facebook login SDK (sign-in is not rebuilt here): nobody is signed in with it.
// The callback manager's implementation.
package com.facebook.internal;

import c.f.g_2;

public class d_2 implements g_2 {
}
