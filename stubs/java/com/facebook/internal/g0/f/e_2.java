// Plain stand-in for the Google Mobile Ads SDK (ads are not rebuilt here): no ad is ever loaded or shown.
// K(context, app id) starts the SDK, F(context) gives the rewarded video ad.
package com.facebook.internal.g0.f;

import android.content.Context;

import c.h.b.c.a.b0.c_2;
import c.h.b.c.h.a.eh;

public class e_2 {

    public static void K(Context context, String applicationId) {
    }

    public static c_2 F(Context context) {
        return new eh();
    }
}
