// Plain stand-in for the Google Mobile Ads SDK (ads are not rebuilt here): no ad is ever loaded or shown.
// The rewarded video ad listener.
package c.h.b.c.a.b0;

public interface d_2 {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoAdClosed();

    void onRewarded(b_2 reward);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoCompleted();
}
