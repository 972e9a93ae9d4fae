// Stand-in for Firebase Dynamic Links' service (not available here): a.g(1, call) runs a
// short-link call; b(bundle) checks a builder's bundle names a domain or a long link.
package c.h.c.o.e;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import c.h.b.c.m.h_2;
import c.h.c.o.b_2;
import c.h.c.o.d_2;

public class f_2 extends b_2 {

    /** Runs the service's calls. */
    public static class Api {

        public h_2<d_2> g(int method, k_2 call) {
            return call.run();
        }
    }

    public final Api a = new Api();

    public static void b(Bundle builderParams) {
        Uri dynamicLink = builderParams.getParcelable("dynamicLink");
        if (TextUtils.isEmpty(builderParams.getString("domainUriPrefix")) && dynamicLink == null) {
            throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
        }
    }
}
