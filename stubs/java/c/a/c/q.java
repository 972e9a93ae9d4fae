// Stand-in for the request queue library's Response listeners (Volley's role).
package c.a.c;

public class q {

    public interface b_2<T> {
        void onResponse(T response);
    }

    public interface a_2 {
        void onErrorResponse(v error);
    }
}
