// Stand-in for AndroidX core's ContextCompat (not available here): e(context, id) finds a drawable.
package b.i.f;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    public static Drawable e(Context context, int id) {
        return context.getDrawable(id);
    }
}
