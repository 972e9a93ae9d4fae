// Stand-in for AndroidX AppCompat's AppCompatActivity (not available here): a framework Activity
// whose support action bar is the framework action bar (or the toolbar set as one).
package b.b.k;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class i_2 extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a_2 getSupportActionBar() {
        return getActionBar() == null ? null : new a_2(getActionBar());
    }
}
