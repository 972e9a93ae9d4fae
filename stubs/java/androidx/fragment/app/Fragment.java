// Stand-in for AndroidX's Fragment (not available here): the framework Fragment.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
