package com.lorvatix.simplymoney.session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lorvatix.simplymoney.activity.MainActivity;

import java.util.HashMap;

/**
 * The signed-in user, kept in shared preferences under PREF_NAME; sign-in stores the username
 * under KEY_USERNAME.
 */
public class SessionManager {

    public static final String PREF_NAME = "SimplyMoneySession";
    public static final String KEY_USERNAME = "username";

    public SharedPreferences pref;
    public Context context;

    public SessionManager(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_USERNAME, pref.getString(KEY_USERNAME, null));
        return user;
    }

    public void logoutUser() {
        pref.edit().clear().apply();
        // Back to the start, with nothing of the old session left behind
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
