// Plain stand-in for the Google Mobile Ads SDK (ads are not rebuilt here): no ad is ever loaded or shown.
// The interstitial ad: d(unit id), b(load), c(listener), a() loaded, f() show.
package c.h.b.c.a;

import android.content.Context;

public class j_2 {

    public j_2(Context context) {
    }

    public void d(String adUnitId) {
    }

    public void b(e_2 adRequest) {
    }

    public void c(c_2 listener) {
    }

    public boolean a() {
        return false;
    }

    public void f() {
    }
}
