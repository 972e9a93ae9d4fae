// Stand-in for the image loading library (Glide's role), which is not available here:
// d(context)/e(activity) -> k(url) -> b(options)... -> y(imageView) shows the placeholder, downloads
// and decodes the image on a worker thread, then shows it (or the error drawable) on the main thread.
package c.e.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import c.e.a.q.e_2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {

    /**
     * Unlike Glide's size-bounded memory cache, this map is never trimmed; every url and size key
     * stays for the life of the process.
     */
    private static final Map<String, Bitmap> memoryCache = new ConcurrentHashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService workers = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;
    private String url;
    private final e_2 options = new e_2();

    private b_2(Context context) {
        this.context = context;
    }

    public static b_2 d(Context context) {
        return new b_2(context);
    }

    public static b_2 e(Activity activity) {
        return new b_2(activity);
    }

    public b_2 k(String url) {
        this.url = url;
        return this;
    }

    public b_2 b(e_2 more) {
        options.merge(more);
        return this;
    }

    /**
     * Glide's into() throws when called off the main thread; this stub has no such check.
     */
    public void y(final ImageView view) {
        if (options.placeholder != 0) {
            view.setImageDrawable(context.getDrawable(options.placeholder));
        }
        final String key = url + "@" + options.width + "x" + options.height;
        Bitmap cached = options.skipMemory ? null : memoryCache.get(key);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        view.setTag(key);
        workers.execute(() -> {
            Bitmap bitmap = download();
            if (bitmap != null && !options.skipMemory) {
                memoryCache.put(key, bitmap);
            }
            mainHandler.post(() -> {
                if (!key.equals(view.getTag())) {
                    return;
                }
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else if (options.error != 0) {
                    view.setImageDrawable(context.getDrawable(options.error));
                }
            });
        });
    }

    private Bitmap download() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null && options.width > 0 && options.height > 0) {
                    // Glide keeps the aspect ratio by default when sizing; this stretches the
                    // bitmap to exactly width by height.
                    bitmap = Bitmap.createScaledBitmap(bitmap, options.width, options.height, true);
                }
                return bitmap;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
