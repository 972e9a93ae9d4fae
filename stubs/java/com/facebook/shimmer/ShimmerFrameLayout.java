// Stand-in for the shimmer library (not available here): a FrameLayout whose content pulses while
// loading; b() starts it, c() stops it.
package com.facebook.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b() {
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.4f);
        pulse.setDuration(800);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
    }

    public void c() {
        clearAnimation();
    }
}
