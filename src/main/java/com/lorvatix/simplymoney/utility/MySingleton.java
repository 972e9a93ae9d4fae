package com.lorvatix.simplymoney.utility;

import android.content.Context;

import b.w.u;

import c.a.c.o;
import c.a.c.p;

/**
 * The one request queue of the app.
 */
public class MySingleton {

    public static MySingleton mInstance;
    public p requestQueue;

    private MySingleton(Context context) {
        requestQueue = u.P(context.getApplicationContext());
    }

    public static synchronized MySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MySingleton(context);
        }
        return mInstance;
    }

    public <T> void addToRequestque(o<T> request) {
        requestQueue.a(request);
    }
}
