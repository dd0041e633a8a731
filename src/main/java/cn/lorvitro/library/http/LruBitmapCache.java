/*
 * Volley image cache held in memory and bounded by bytes, not entry count. The limit is three full
 * screens of 4-byte pixels. sizeOf weighs each bitmap by its byte count so that the LruCache
 * evicts the least recently used images once that total is passed.
 */
package cn.lorvitro.library.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Volley图片内存缓存，大小为三屏图片
 */
public class LruBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public LruBitmapCache(Context context) {
        super(getCacheSize(context));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Reporting bytes makes the maxSize passed to super a byte limit.
        return value.getByteCount();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }

    private static int getCacheSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A 1080×1920 screen gives 1080 × 1920 × 4 = 8,294,400 bytes, so the cache holds
        // 24,883,200 bytes, about 23.7 MB.
        int screenBytes = metrics.widthPixels * metrics.heightPixels * 4;
        return screenBytes * 3;
    }
}
