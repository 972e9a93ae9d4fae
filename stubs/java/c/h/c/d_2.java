// Stand-in for the Firebase app object (not available here): c() the default app, started by
// FirebaseInitProvider with the application's context (field a) and options (field c_4, whose a
// is the API key from the string resource google_api_key).
package c.h.c;

import android.content.Context;

public class d_2 {

    private static d_2 defaultApp;

    public final Context a;
    public final i_2 c_4;

    private d_2(Context context) {
        a = context;
        int id = context.getResources().getIdentifier("google_api_key", "string", context.getPackageName());
        c_4 = new i_2(id == 0 ? null : context.getString(id));
    }

    public static synchronized void initialize(Context context) {
        if (defaultApp == null) {
            defaultApp = new d_2(context.getApplicationContext());
        }
    }

    public static synchronized d_2 c() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return defaultApp;
    }

    /** Checks that the app is usable; this stand-in app is never deleted. */
    public void a() {
    }
}
