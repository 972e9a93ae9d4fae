// Stand-in for AndroidX RecyclerView's LinearLayoutManager (not available here): the direction
// the stand-in RecyclerView stacks its rows in (1 vertical, 0 horizontal).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {

    public final int orientation;

    public LinearLayoutManager(Context context) {
        this(1, false);
    }

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
