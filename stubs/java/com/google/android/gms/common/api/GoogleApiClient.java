// Plain stand-in for Google Sign-In (sign-in is not rebuilt here): nobody is signed in with it.
// k() connected, i() its context.
package com.google.android.gms.common.api;

import android.content.Context;

public abstract class GoogleApiClient {

    public abstract boolean k();

    public abstract Context i();
}
