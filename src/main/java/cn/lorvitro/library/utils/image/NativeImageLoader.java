/*
 * Loads local images off the main thread through one shared loader. Each request runs on a
 * two-thread pool, checks an in-memory LRU cache keyed by path, decodes a downsampled bitmap on a
 * miss, and posts the result to the main thread. The cache and the target width come from the
 * first Context passed to getInstance.
 */
package cn.lorvitro.library.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片加载：在线程池中按屏幕宽度采样解码并缓存，在主线程回调
 */
public class NativeImageLoader {

    private static NativeImageLoader instance;

    private LruCache<String, Bitmap> memoryCache;
    private ExecutorService threadPool = Executors.newFixedThreadPool(2);
    private Handler handler = new Handler(Looper.getMainLooper());
    private int reqWidth;

    private NativeImageLoader(Context context) {
        reqWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The cache budget is one eighth of the maximum heap in bytes, which matches sizeOf, since
        // that counts each bitmap's bytes.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static synchronized NativeImageLoader getInstance(Context context) {
        if (instance == null) {
            // Keeps the application Context so the singleton does not hold on to an Activity.
            instance = new NativeImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    public void loadNativeImage(final String path, final NativeImageCallBack callBack) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = memoryCache.get(path);
                if (bitmap == null) {
                    bitmap = decodeThumbBitmap(path);
                    if (bitmap != null) {
                        // Failed decodes are not cached, so the same path is tried again on the
                        // next request.
                        memoryCache.put(path, bitmap);
                    }
                }
                final Bitmap result = bitmap;
                // The callback runs on the main thread even when the bitmap is null.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onImageLoader(result, path);
                    }
                });
            }
        });
    }

    private Bitmap decodeThumbBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Integer division: a 4000-pixel-wide image on a 1080-pixel screen gives 3; images
        // narrower than the screen give 0, which is raised to 1.
        options.inSampleSize = Math.max(1, options.outWidth / reqWidth);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public interface NativeImageCallBack {
        void onImageLoader(Bitmap bitmap, String path);
    }
}
