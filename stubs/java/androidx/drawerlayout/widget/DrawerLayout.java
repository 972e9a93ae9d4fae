// Stand-in for AndroidX's DrawerLayout (not available here): a FrameLayout whose children with a
// horizontal layout_gravity are drawers, hidden while closed. e(gravity) finds a drawer, q(view)
// tells whether it is open, t(gravity) opens, b(gravity) closes, d(animate) closes all; the
// listeners in `u` hear each change.
package androidx.drawerlayout.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    public List<DrawerListener> u;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) != 0) {
                getChildAt(i).setVisibility(GONE);
            }
        }
    }

    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity == LayoutParams.UNSPECIFIED_GRAVITY ? 0
                : Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    public View e(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) == wanted) {
                return getChildAt(i);
            }
        }
        return null;
    }

    public boolean q(View drawerView) {
        return drawerView.getVisibility() == VISIBLE;
    }

    public void t(int gravity) {
        setOpen(e(gravity), true);
    }

    public void b(int gravity) {
        setOpen(e(gravity), false);
    }

    /**
     * The animate argument is ignored and every drawer closes at once; AndroidX DrawerLayout
     * slides drawers closed when asked to animate.
     */
    public void d(boolean animate) {
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) != 0) {
                setOpen(getChildAt(i), false);
            }
        }
    }

    private void setOpen(View drawerView, boolean open) {
        if (drawerView == null || q(drawerView) == open) {
            return;
        }
        drawerView.setVisibility(open ? VISIBLE : GONE);
        if (u != null) {
            for (DrawerListener listener : u) {
                // Listeners get a single slide event at offset 0 or 1, unlike AndroidX, which
                // reports the offsets in between as a drawer moves.
                listener.onDrawerSlide(drawerView, open ? 1f : 0f);
                if (open) {
                    listener.onDrawerOpened(drawerView);
                } else {
                    listener.onDrawerClosed(drawerView);
                }
            }
        }
    }

    public void setStatusBarBackgroundColor(int color) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().setStatusBarColor(color);
        }
    }
}
