// Stand-in for KJFrameForAndroid (org.kymjs.aframe) KJBitmap, written for this app (not the library).
// KJFrameForAndroid 的 KJBitmap 的代用品：在后台线程下载图片并解码，在主线程设置到 ImageView
package org.kymjs.aframe.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class KJBitmap {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "KJBitmap");
            t.setDaemon(true);
            return t;
        }
    });
    /** 每个 ImageView 最后要显示的地址（列表复用 View 时不显示旧图） */
    private static final Map<ImageView, String> LAST = new WeakHashMap<ImageView, String>();

    public static KJBitmap create() {
        return new KJBitmap();
    }

    public void display(final ImageView imageView, final String url) {
        if (imageView == null || url == null || url.length() == 0) return;
        synchronized (LAST) {
            LAST.put(imageView, url);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    if (conn.getResponseCode() / 100 != 2) return;
                    InputStream in = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (Exception e) {
                    return;
                } finally {
                    if (conn != null) conn.disconnect();
                }
                if (bitmap == null) return;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (LAST) {
                            if (!url.equals(LAST.get(imageView))) return;
                        }
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }
}
