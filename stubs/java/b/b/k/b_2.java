// Stand-in for AndroidX AppCompat's ActionBarDrawerToggle (not available here): puts the drawer
// icon on the toolbar; a tap on it opens or closes the start drawer (or, with the indicator off,
// calls the toolbar navigation listener).
package b.b.k;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class b_2 implements DrawerLayout.DrawerListener {

    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openedDescription, closedDescription;
    private boolean drawerIndicatorEnabled = true;
    private View.OnClickListener toolbarNavigationClickListener;

    public b_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openedDescription, int closedDescription) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openedDescription = openedDescription;
        this.closedDescription = closedDescription;
        toolbar.setNavigationOnClickListener(view -> {
            View drawer = drawerLayout.e(Gravity.START);
            if (!drawerIndicatorEnabled) {
                if (toolbarNavigationClickListener != null) {
                    toolbarNavigationClickListener.onClick(view);
                }
            } else if (drawer != null && drawerLayout.q(drawer)) {
                drawerLayout.b(Gravity.START);
            } else {
                drawerLayout.t(Gravity.START);
            }
        });
    }

    public void setDrawerIndicatorEnabled(boolean enabled) {
        drawerIndicatorEnabled = enabled;
        syncState();
    }

    public void setToolbarNavigationClickListener(View.OnClickListener listener) {
        toolbarNavigationClickListener = listener;
    }

    public void syncState() {
        View drawer = drawerLayout.e(Gravity.START);
        // A fixed framework icon is shown, where AndroidX's drawer toggle draws an arrow icon that
        // turns with the drawer.
        toolbar.setNavigationIcon(drawerIndicatorEnabled ? android.R.drawable.ic_menu_sort_by_size : 0);
        toolbar.setNavigationContentDescription(drawer != null && drawerLayout.q(drawer) ? openedDescription : closedDescription);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        syncState();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        syncState();
    }
}
