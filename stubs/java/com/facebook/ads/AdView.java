// Plain stand-in for the Facebook Audience Network ads SDK (ads are not rebuilt here): no ad is ever loaded or shown.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
