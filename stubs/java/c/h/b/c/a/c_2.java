// Plain stand-in for the Google Mobile Ads SDK (ads are not rebuilt here): no ad is ever loaded or shown.
// The ad listener.
package c.h.b.c.a;

public class c_2 {

    public void onAdLoaded() {
    }
}
