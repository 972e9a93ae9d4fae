// Stand-in for Firebase Dynamic Links' short-link call (not available here): shortens the long
// link to its domain and its "link" parameter (the deep link, which keeps the refer code);
// the preview link is the long link with d=1.
package c.h.c.o.e;

import android.net.Uri;
import android.os.Bundle;

import c.h.b.c.m.h_2;
import c.h.c.o.a_2;
import c.h.c.o.d_2;

public class k_2 {

    private final Bundle builderParams;

    public k_2(Bundle builderParams) {
        this.builderParams = builderParams;
    }

    public h_2<d_2> run() {
        try {
            Uri longLink = new a_2(builderParams).a();
            Uri shortLink = new Uri.Builder().scheme(longLink.getScheme()).authority(longLink.getAuthority())
                    .path("/").appendQueryParameter("link", longLink.getQueryParameter("link")).build();
            Uri previewLink = longLink.buildUpon().appendQueryParameter("d", "1").build();
            return new h_2<>(new d_2(shortLink, previewLink), null);
        } catch (RuntimeException e) {
            return new h_2<>(null, e);
        }
    }
}
