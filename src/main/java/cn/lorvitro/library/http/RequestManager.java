/*
 * Process-wide holder of one Volley RequestQueue and a lazily built ImageLoader. The singleton is
 * created either by init or, on the first getInstance call, from the current AppManager activity.
 * In both cases the constructor builds the queue with OKHttp3Stack and a disk cache. NetCenter
 * queues its requests through addRequest, and the display methods load images into views through
 * the shared ImageLoader and its LruBitmapCache.
 */
package cn.lorvitro.library.http;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import cn.lorvitro.library.app.AppManager;
import cn.lorvitro.library.utils.StringUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class RequestManager {

    private RequestQueue mRequestQueue;
    private static RequestManager requestManager;
    private ImageLoader mImageLoader;

    /**
     * 1024 * 1024 * 50 = 52,428,800 bytes for the Volley disk cache.
     */
    private static final int DISK_CACHE_SIZE = 1024 * 1024 * 50;

    /**
     * Key fragment that NetCenter's getParamSignature places right after &key= when signing.
     */
    public static String k = "YOUR_SIGN_KEY_PART";

    private LruBitmapCache mLruBitmapCache;

    public RequestManager(Context context) {
        mRequestQueue = getRequestQueue(context);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. init is not
     * synchronized and does nothing once an instance exists, so it takes effect only if it is
     * called before the first getInstance.
     */
    public static synchronized RequestManager getInstance() {
        if (requestManager == null) {
            Activity context = AppManager.getAppManager().currentActivity();
            requestManager = new RequestManager(context);
        }
        return requestManager;
    }

    public static void init(Context context) {
        if (requestManager == null) {
            requestManager = new RequestManager(context);
        }
    }

    public RequestQueue getRequestQueue(Context context) {
        // Builds the queue only once; later calls ignore the context and return the existing
        // queue.
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(context,
                    new OKHttp3Stack(), DISK_CACHE_SIZE);
        return mRequestQueue;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public void addRequest(Request<?> request, Object tag) {
        // A null tag leaves the request untagged, so cancelAll by tag cannot reach it.
        if (tag != null)
            request.setTag(tag);
        getRequestQueue().add(request);
    }

    public void clear() {
        getRequestQueue().getCache().clear();
    }

    public void cancelAll(Object tag) {
        getRequestQueue().cancelAll(tag);
    }

    /**
     * Does nothing when StringUtils.isNullOrEmpty flags the URL or when the view is null. errorRes
     * serves as both the placeholder and the error image.
     */
    public void display(String url, ImageView img, int errorRes) {
        if (!StringUtils.isNullOrEmpty(url)) {
            if (mImageLoader == null) {
                mImageLoader = getVolleyImageLoader();
            }

            if (img != null) {
                ImageLoader.ImageListener listener = ImageLoader.getImageListener(img,
                        errorRes, errorRes);
                mImageLoader.get(url, listener);
            }
        }
    }

    public void display(String url, int maxWidth, int maxHeight,
                        ImageView.ScaleType scaleType, ImageView img, int errorRes) {
        if (!StringUtils.isNullOrEmpty(url)) {
            if (mImageLoader == null) {
                mImageLoader = getVolleyImageLoader();
            }

            if (img != null) {
                ImageLoader.ImageListener listener = ImageLoader.getImageListener(img,
                        errorRes, errorRes);
                mImageLoader.get(url, listener, maxWidth, maxHeight, scaleType);
            }
        }
    }

    public void displayToBlur(String url, ImageView img, int errorRes) {
        if (!StringUtils.isNullOrEmpty(url)) {
            if (mImageLoader == null) {
                mImageLoader = getVolleyImageLoader();
            }
            if (img != null) {
                // Same as display, but it uses ImageLoader.getBlurImageListener for the view.
                ImageLoader.ImageListener listener = ImageLoader.getBlurImageListener(img,
                        errorRes, errorRes);
                mImageLoader.get(url, listener);
            }
        }
    }

    /**
     * With a caller-supplied listener there is no view check; the URL check still applies.
     */
    public void display(String url, ImageLoader.ImageListener listener) {
        if (!StringUtils.isNullOrEmpty(url)) {
            if (mImageLoader == null) {
                mImageLoader = getVolleyImageLoader();
            }
            mImageLoader.get(url, listener);
        }
    }

    public ImageLoader getVolleyImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(getRequestQueue(),
                    getVolleyImageCache());
        }
        return mImageLoader;
    }

    private LruBitmapCache getVolleyImageCache() {
        // The cache is built once, from the activity that is current at first use.
        if (mLruBitmapCache == null) {
            Activity context = AppManager.getAppManager().currentActivity();
            mLruBitmapCache = new LruBitmapCache(context);
        }
        return mLruBitmapCache;
    }
}
