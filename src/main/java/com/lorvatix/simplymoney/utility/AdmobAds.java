/*
 * Keeps the activity and, when built, passes it and the admob_appId string resource to e_2.K.
 */
package com.lorvatix.simplymoney.utility;

import android.app.Activity;

import com.lorvatix.simplymoney.R;

public class AdmobAds {

    public Activity activity;

    public AdmobAds(Activity activity) {
        this.activity = activity;
        com.facebook.internal.g0.f.e_2.K(activity, activity.getString(R.string.admob_appId));
    }
}
