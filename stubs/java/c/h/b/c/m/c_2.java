// Stand-in for Google Play services' task listener (not available here).
package c.h.b.c.m;

public interface c_2<T> {
    void onComplete(h_2<T> task);
}
