// Plain stand-in for the Facebook login SDK (sign-in is not rebuilt here): nobody is signed in with it.
// A graph request: e() runs it, and the callback gets an empty response.
package c.f;

import android.os.Bundle;

public class v {

    public interface d_2 {
        void onCompleted(z response);
    }

    private final d_2 callback;

    public v(a_2 accessToken, String graphPath, Bundle parameters, a0 httpMethod, d_2 callback) {
        this.callback = callback;
    }

    public void e() {
        if (callback != null) {
            callback.onCompleted(new z());
        }
    }
}
