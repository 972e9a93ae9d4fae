// Plain stand-in for Google Sign-In (sign-in is not rebuilt here): nobody is signed in with it.
// A pending result: d(callback) hands on the result.
package c.h.b.c.e.m;

public class h_2<R> {

    private final R result;

    public h_2(R result) {
        this.result = result;
    }

    public void d(n<R> callback) {
        callback.onResult(result);
    }
}
