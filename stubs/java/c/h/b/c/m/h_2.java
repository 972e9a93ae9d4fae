// Stand-in for Google Play services' Task (not available here): a finished task; m() ok, j() the
// result, i() the error; b(activity, listener) calls the listener on the main thread.
package c.h.b.c.m;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class h_2<T> {

    private final T result;
    private final Exception error;

    public h_2(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public boolean m() {
        return error == null;
    }

    public T j() {
        if (error != null) {
            throw new IllegalStateException(error);
        }
        return result;
    }

    public Exception i() {
        return error;
    }

    public h_2<T> b(Activity activity, final c_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
