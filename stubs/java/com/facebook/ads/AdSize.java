// Plain stand-in for the Facebook Audience Network ads SDK (ads are not rebuilt here): no ad is ever loaded or shown.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
