// Plain stand-in for the Unity Ads SDK (ads are not rebuilt here): never ready, shows nothing.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INTERNAL_ERROR }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
    }

    public static boolean isReady() {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
