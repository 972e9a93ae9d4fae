// Stand-in for the request queue library's error (Volley's role).
package c.a.c;

public class v extends Exception {

    public v(String message) {
        super(message);
    }

    public v(Throwable cause) {
        super(cause);
    }
}
