// Stand-in for the request queue library's JsonArrayRequest (Volley's role): the answer is
// parsed as a JSON array; a given array is sent as the JSON body.
package c.a.c.x;

import c.a.c.o;
import c.a.c.q;

import org.json.JSONArray;

public class g_2 extends o<JSONArray> {

    private final q.b_2<JSONArray> listener;
    private final JSONArray jsonRequest;

    public g_2(String url, q.b_2<JSONArray> listener, q.a_2 errorListener) {
        this(0, url, null, listener, errorListener);
    }

    public g_2(int method, String url, JSONArray jsonRequest, q.b_2<JSONArray> listener, q.a_2 errorListener) {
        super(method, url, errorListener);
        this.jsonRequest = jsonRequest;
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return jsonRequest == null ? null : jsonRequest.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    @Override
    protected JSONArray parseResponse(String text) throws Exception {
        return new JSONArray(text);
    }

    @Override
    protected void deliverResponse(JSONArray response) {
        listener.onResponse(response);
    }
}
