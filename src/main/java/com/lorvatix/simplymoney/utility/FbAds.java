/*
 * Loads and shows Facebook interstitial ads for one activity. loadInterstitialAd builds a new
 * InterstitialAd from the activity and the Config.AD_FB_INTERSTITIAL placement id, attaches a
 * listener, then starts the load. The ad is shown from the onAdLoaded callback, so it appears some
 * time after the call returns. The listener's other callbacks, errors included, do nothing.
 */
package com.lorvatix.simplymoney.utility;

import android.app.Activity;

import com.lorvatix.simplymoney.common.Config;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FbAds {

    public Activity activity;
    public InterstitialAd interstitialAd;

    public FbAds(Activity activity) {
        this.activity = activity;
    }

    // Loads an interstitial and shows it once it is loaded
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(activity, Config.AD_FB_INTERSTITIAL);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // The listener is attached before loadAd so the loaded callback has somewhere to go.
        interstitialAd.loadAd();
    }
}
