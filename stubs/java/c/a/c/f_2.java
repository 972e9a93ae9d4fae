// Stand-in for the request queue library's retry policy (Volley's role): the timeout of one try,
// how many more tries follow a failure, and the factor the timeout grows by on each.
package c.a.c;

public class f_2 {

    public final int timeoutMs;
    public final int maxRetries;
    public final float backoff;

    public f_2(int timeoutMs, int maxRetries, float backoff) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoff = backoff;
    }
}
