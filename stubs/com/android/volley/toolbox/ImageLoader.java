/*
 * Stand-in for the forked Volley ImageLoader that cn.lorvitro.library was built against. The served
 * Volley (com.mcxiaoke.volley:library:1.0.19) has this class without getBlurImageListener, which
 * RequestManager.displayToBlur calls. This class takes the served one's place on the classpath
 * (target/classes comes before the jar) with the members that the library and the served Volley's
 * NetworkImageView use; images are fetched as ImageRequests through the served RequestQueue.
 */
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ImageLoader {

    private final RequestQueue mRequestQueue;
    private final ImageCache mCache;

    public interface ImageCache {
        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    public interface ImageListener extends Response.ErrorListener {
        /** isImmediate: 在 get() 里同步回调(缓存的图片, 或 null 表示先显示默认图) */
        void onResponse(ImageContainer response, boolean isImmediate);
    }

    public ImageLoader(RequestQueue queue, ImageCache imageCache) {
        mRequestQueue = queue;
        mCache = imageCache;
    }

    public static ImageListener getImageListener(ImageView view, int defaultImageResId, int errorImageResId) {
        return listener(view, defaultImageResId, errorImageResId, false);
    }

    /** 同 getImageListener, 但显示模糊处理后的图片 */
    public static ImageListener getBlurImageListener(ImageView view, int defaultImageResId, int errorImageResId) {
        return listener(view, defaultImageResId, errorImageResId, true);
    }

    private static ImageListener listener(final ImageView view, final int defaultImageResId,
                                          final int errorImageResId, final boolean blur) {
        return new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                Bitmap bitmap = response.getBitmap();
                if (bitmap != null) {
                    view.setImageBitmap(blur ? blur(bitmap) : bitmap);
                } else if (defaultImageResId != 0) {
                    view.setImageResource(defaultImageResId);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
            }
        };
    }

    /** 缩小到 1/4 后做半径 2 的均值模糊 */
    private static Bitmap blur(Bitmap source) {
        int w = Math.max(1, source.getWidth() / 4);
        int h = Math.max(1, source.getHeight() / 4);
        int[] in = new int[w * h];
        Bitmap.createScaledBitmap(source, w, h, true).getPixels(in, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        int r = 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int[] sum = new int[4];
                int n = 0;
                for (int yy = Math.max(0, y - r); yy <= Math.min(h - 1, y + r); yy++) {
                    for (int xx = Math.max(0, x - r); xx <= Math.min(w - 1, x + r); xx++, n++) {
                        int c = in[yy * w + xx];
                        for (int k = 0; k < 4; k++) {
                            sum[k] += (c >>> (k * 8)) & 0xff;
                        }
                    }
                }
                int c = 0;
                for (int k = 0; k < 4; k++) {
                    c |= (sum[k] / n) << (k * 8);
                }
                out[y * w + x] = c;
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    public ImageContainer get(String requestUrl, ImageListener listener) {
        return get(requestUrl, listener, 0, 0);
    }

    public ImageContainer get(String requestUrl, ImageListener listener, int maxWidth, int maxHeight) {
        return get(requestUrl, listener, maxWidth, maxHeight, ScaleType.CENTER_INSIDE);
    }

    /** 先查缓存; 没有时立即以 null 回调(显示默认图), 再经请求队列取图, 在主线程回调 */
    public ImageContainer get(String requestUrl, final ImageListener listener,
                              int maxWidth, int maxHeight, ScaleType scaleType) {
        final String cacheKey = maxWidth + "x" + maxHeight + ":" + scaleType + ":" + requestUrl;
        final ImageContainer container = new ImageContainer(mCache.getBitmap(cacheKey), requestUrl);
        listener.onResponse(container, true);
        if (container.mBitmap != null) {
            return container;
        }
        container.mRequest = new ImageRequest(requestUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                mCache.putBitmap(cacheKey, response);
                container.mBitmap = response;
                listener.onResponse(container, false);
            }
        }, maxWidth, maxHeight, scaleType, Bitmap.Config.RGB_565, listener);
        mRequestQueue.add(container.mRequest);
        return container;
    }

    public static class ImageContainer {
        private Bitmap mBitmap;
        private final String mRequestUrl;
        private Request<Bitmap> mRequest;

        ImageContainer(Bitmap bitmap, String requestUrl) {
            mBitmap = bitmap;
            mRequestUrl = requestUrl;
        }

        public Bitmap getBitmap() {
            return mBitmap;
        }

        public String getRequestUrl() {
            return mRequestUrl;
        }

        public void cancelRequest() {
            if (mRequest != null) {
                mRequest.cancel();
            }
        }
    }
}
