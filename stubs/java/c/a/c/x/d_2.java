// Stand-in for the request queue library's response cache (Volley's role): answers by URL, each
// kept until it expires as the server's Cache-Control max-age said; a() clears it.
package c.a.c.x;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class d_2 {

    private final Map<String, String> answers = new HashMap<>();
    private final Map<String, Long> expiries = new HashMap<>();

    public synchronized void a() {
        answers.clear();
        expiries.clear();
    }

    /** The fresh answer kept for the URL, or null. */
    public synchronized String get(String url) {
        Long expiry = expiries.get(url);
        return expiry != null && expiry > SystemClock.elapsedRealtime() ? answers.get(url) : null;
    }

    public synchronized void put(String url, String answer, long maxAgeMs) {
        if (maxAgeMs > 0) {
            answers.put(url, answer);
            expiries.put(url, SystemClock.elapsedRealtime() + maxAgeMs);
        }
    }
}
