// Stand-in for AndroidX AppCompat's ActionBar (not available here), over the framework ActionBar:
// n home-as-up, o show home, s show title, u title (resource), v title (text), l background,
// p elevation.
package b.b.k;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class a_2 {

    private final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void n(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void o(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }

    public void s(boolean showTitle) {
        actionBar.setDisplayShowTitleEnabled(showTitle);
    }

    public void u(int title) {
        actionBar.setTitle(title);
    }

    public void v(CharSequence title) {
        actionBar.setTitle(title);
    }

    public void l(Drawable background) {
        actionBar.setBackgroundDrawable(background);
    }

    public void p(float elevation) {
        actionBar.setElevation(elevation);
    }
}
