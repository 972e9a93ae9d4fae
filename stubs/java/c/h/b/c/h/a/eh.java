// Plain stand-in for the Google Mobile Ads SDK (ads are not rebuilt here): no ad is ever loaded or shown.
// The rewarded video ad: b(unit id, request) load, c(listener), a() loaded, d() show.
package c.h.b.c.h.a;

import c.h.b.c.a.b0.c_2;
import c.h.b.c.a.b0.d_2;
import c.h.b.c.a.e_2;

public class eh implements c_2 {

    public void b(String adUnitId, e_2 adRequest) {
    }

    public void c(d_2 listener) {
    }

    public boolean a() {
        return false;
    }

    public void d() {
    }
}
