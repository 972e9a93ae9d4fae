/*
 * Builds one Volley RequestQueue from the application context on the first getInstance call, then
 * adds every request given to it to that queue.
 */
package com.lorvatix.simplymoney.utility;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one request queue of the app.
 */
public class MySingleton {

    public static MySingleton mInstance;
    public RequestQueue requestQueue;

    private MySingleton(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Synchronized, so concurrent first calls create one instance; the context is used only on the
     * call that creates it.
     */
    public static synchronized MySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MySingleton(context);
        }
        return mInstance;
    }

    public <T> void addToRequestque(Request<T> request) {
        requestQueue.add(request);
    }
}
