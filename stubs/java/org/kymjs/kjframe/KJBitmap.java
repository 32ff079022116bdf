// Stand-in for org.kymjs.kjframe.KJBitmap (KJFrameForAndroid, not served by Maven):
// loads a picture over HTTP off the main thread, keeps it in a shared in-memory cache and shows it
// on the ImageView on the main thread.
package org.kymjs.kjframe;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class KJBitmap {
    /**
     * This stub keeps pictures in memory only and never uses BitmapConfig.CACHEPATH, unlike
     * KJFrameForAndroid's KJBitmap, which also keeps a disk cache.
     */
    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return Math.max(1, value.getByteCount());
                }
            };
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);
    /** The last url asked for each view (main thread only), so a reused list row shows its own picture. */
    private static final Map<ImageView, String> WANTED = new WeakHashMap<>();

    public void display(final ImageView view, final String url) {
        if (view == null || url == null || url.length() == 0) return;
        WANTED.put(view, url);
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                if (bitmap == null) return;
                CACHE.put(url, bitmap);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(WANTED.get(view))) view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    public void cleanCache() {
        CACHE.evictAll();
    }

    private static Bitmap load(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            InputStream in = conn.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
