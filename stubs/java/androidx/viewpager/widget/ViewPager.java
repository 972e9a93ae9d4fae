// Stand-in for AndroidX's ViewPager (not available here): shows the adapter's current page;
// setCurrentItem or a horizontal swipe changes it and tells the page listeners (j_2).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import b.z.a.a_2;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface j_2 {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<j_2> listeners = new ArrayList<>();
    private final int touchSlop;
    private a_2 adapter;
    private Object page;
    private int current;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(a_2 adapter) {
        removePage();
        if (this.adapter != null) {
            this.adapter.viewPager = null;
        }
        this.adapter = adapter;
        adapter.viewPager = this;
        current = Math.max(0, Math.min(current, adapter.getCount() - 1));
        if (adapter.getCount() > 0) {
            // Only the current page is instantiated; AndroidX ViewPager also keeps the pages
            // beside it, one on each side by default.
            page = adapter.instantiateItem(this, current);
        }
    }

    public void addOnPageChangeListener(j_2 listener) {
        listeners.add(listener);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current && page != null) {
            return;
        }
        removePage();
        current = item;
        page = adapter.instantiateItem(this, current);
        // smoothScroll is ignored and listeners only ever hear onPageSelected; AndroidX also
        // reports scrolling and scroll-state changes.
        for (j_2 listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(current);
        }
    }

    private void removePage() {
        if (adapter != null && page != null) {
            adapter.destroyItem(this, current, page);
        }
        page = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > touchSlop) {
            setCurrentItem(current + (event.getX() < downX ? 1 : -1), true);
        }
        return true;
    }
}
