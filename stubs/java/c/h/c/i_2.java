// Stand-in for the Firebase app options (not available here): a is the API key.
package c.h.c;

public class i_2 {

    public final String a;

    public i_2(String apiKey) {
        a = apiKey;
    }
}
