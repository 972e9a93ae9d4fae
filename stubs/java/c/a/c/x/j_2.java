// Stand-in for the request queue library's StringRequest (Volley's role): method 0 GET, 1 POST
// with getParams() as the form body; the answer is handed on as text.
package c.a.c.x;

import c.a.c.o;
import c.a.c.q;

public class j_2 extends o<String> {

    private final q.b_2<String> listener;

    public j_2(int method, String url, q.b_2<String> listener, q.a_2 errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected String parseResponse(String text) {
        return text;
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
