// Plain stand-in for the Facebook Audience Network ads SDK (ads are not rebuilt here): no ad is ever loaded or shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public void show() {
    }

    public void destroy() {
    }
}
