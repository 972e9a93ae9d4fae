// Plain stand-in for the Google Mobile Ads SDK (ads are not rebuilt here): no ad is ever loaded or shown.
// The rewarded video ad.
package c.h.b.c.a.b0;

public interface c_2 {
}
