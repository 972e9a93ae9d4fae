/*
 * Keeps the running application in a static field for getInstance and opens its "SimplyMoney"
 * preferences once, where the push-notification choice is stored under the "notification" key.
 */
package com.lorvatix.simplymoney;

import android.app.Application;
import android.content.SharedPreferences;

public class MyApplication extends Application {

    public static MyApplication mInstance;
    public SharedPreferences preferences;
    public String prefName = "SimplyMoney";

    @Override
    public void onCreate() {
        super.onCreate();
        // Until onCreate has run, getInstance returns null.
        mInstance = this;
        preferences = getSharedPreferences(prefName, MODE_PRIVATE);
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    // Whether the user wants push notifications; yes until they say otherwise
    public boolean getNotification() {
        return preferences.getBoolean("notification", true);
    }

    public void saveIsNotification(boolean isNotification) {
        // apply changes the in-memory value at once and writes to disk in the background, so the
        // next getNotification already sees the new choice.
        preferences.edit().putBoolean("notification", isNotification).apply();
    }
}
