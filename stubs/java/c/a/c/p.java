// Stand-in for the request queue library's RequestQueue (Volley's role): real HTTP on worker
// threads, answers and errors delivered on the main looper, GET answers kept in the cache `e`
// for as long as the server allows, when the request allows it.
package c.a.c;

import android.os.Handler;
import android.os.Looper;

import c.a.c.x.d_2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class p {

    public final d_2 e = new d_2();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService workers = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "request-queue");
        thread.setDaemon(true);
        return thread;
    });

    public <T> o<T> a(final o<T> request) {
        workers.execute(() -> perform(request));
        return request;
    }

    private <T> void perform(final o<T> request) {
        boolean cacheable = request.method == 0 && request.shouldCache;
        String cached = cacheable ? e.get(request.url) : null;
        Exception failure = null;
        int timeout = request.retryPolicy.timeoutMs;
        for (int attempt = 0; cached == null && attempt <= request.retryPolicy.maxRetries; attempt++) {
            try {
                cached = fetch(request, timeout, cacheable);
            } catch (Exception ex) {
                failure = ex;
                timeout = (int) (timeout * (1 + request.retryPolicy.backoff));
            }
        }
        try {
            if (cached == null) {
                throw failure;
            }
            final T response = request.parseResponse(cached);
            mainHandler.post(() -> request.deliverResponse(response));
        } catch (Exception ex) {
            final v error = ex instanceof v ? (v) ex : new v(ex);
            if (request.errorListener != null) {
                mainHandler.post(() -> request.errorListener.onErrorResponse(error));
            }
        }
    }

    private String fetch(o<?> request, int timeout, boolean cacheable) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            if (request.method == 1) {
                connection.setRequestMethod("POST");
                byte[] body = request.getBody();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                try (OutputStream out = connection.getOutputStream()) {
                    if (body != null) {
                        out.write(body);
                    }
                }
            }
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                throw new v("HTTP " + code + " from " + request.url);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            String answer = bytes.toString("UTF-8");
            Matcher maxAge = Pattern.compile("max-age=(\\d+)").matcher(String.valueOf(connection.getHeaderField("Cache-Control")));
            if (cacheable && maxAge.find()) {
                e.put(request.url, answer, Long.parseLong(maxAge.group(1)) * 1000);
            }
            return answer;
        } finally {
            connection.disconnect();
        }
    }
}
