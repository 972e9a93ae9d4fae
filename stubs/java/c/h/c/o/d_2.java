// Stand-in for Firebase Dynamic Links' short link result (not available here): d() the short
// link, e() the preview link.
package c.h.c.o;

import android.net.Uri;

public class d_2 {

    private final Uri shortLink, previewLink;

    public d_2(Uri shortLink, Uri previewLink) {
        this.shortLink = shortLink;
        this.previewLink = previewLink;
    }

    public Uri d() {
        return shortLink;
    }

    public Uri e() {
        return previewLink;
    }
}
