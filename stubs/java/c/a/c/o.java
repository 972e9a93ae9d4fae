// Stand-in for the request queue library's Request (Volley's role), which is not available here.
// A request is run by c.a.c.p on a worker thread; its answer is delivered on the main looper.
package c.a.c;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public abstract class o<T> {

    public final int method;
    public final String url;
    public final q.a_2 errorListener;
    public f_2 retryPolicy = new f_2(2500, 1, 1f);
    public boolean shouldCache = true;

    public o(int method, String url, q.a_2 errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public void setRetryPolicy(f_2 retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    /** Form fields sent as the body of a POST; none by default. */
    public Map<String, String> getParams() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public byte[] getBody() throws UnsupportedEncodingException {
        Map<String, String> params = getParams();
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return body.toString().getBytes("UTF-8");
    }

    /** Turns the answer's bytes into the response; runs on the worker thread. */
    protected abstract T parseResponse(String text) throws Exception;

    /** Hands the response to the listener; runs on the main thread. */
    protected abstract void deliverResponse(T response);
}
