// Plain stand-in for Google Sign-In (sign-in is not rebuilt here): nobody is signed in with it.
// The result callback.
package c.h.b.c.e.m;

public interface n<R> {
    void onResult(R result);
}
