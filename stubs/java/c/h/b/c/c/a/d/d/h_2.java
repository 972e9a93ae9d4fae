// Plain stand-in for Google Sign-In (sign-in is not rebuilt here): nobody is signed in with it.
// c(client, context, false) signs out.
package c.h.b.c.c.a.d.d;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public class h_2 {

    public static c.h.b.c.e.m.h_2<Status> c(GoogleApiClient client, Context context, boolean revokeAccess) {
        return new c.h.b.c.e.m.h_2<>(new Status());
    }
}
