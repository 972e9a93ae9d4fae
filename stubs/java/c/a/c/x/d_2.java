// Stand-in for the request queue library's response cache (Volley's role): answers by URL;
// a() clears it.
package c.a.c.x;

import java.util.HashMap;
import java.util.Map;

public class d_2 {

    private final Map<String, String> entries = new HashMap<>();

    public synchronized void a() {
        entries.clear();
    }

    public synchronized String get(String url) {
        return entries.get(url);
    }

    public synchronized void put(String url, String answer) {
        entries.put(url, answer);
    }
}
