// Stand-in for AndroidX's PagerAdapter (not available here): makes and removes the pages of the
// stand-in ViewPager.
package b.z.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public abstract class a_2 {

    public ViewPager viewPager;

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public void notifyDataSetChanged() {
        if (viewPager != null) {
            viewPager.setAdapter(this);
        }
    }
}
