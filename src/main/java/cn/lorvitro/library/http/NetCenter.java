/*
 * Static facade that builds StringParamsRequest objects for GET and POST calls, adds the common
 * parameters and an MD5 signature, and queues them through the RequestManager singleton. Every
 * request uses the current activity's application context both to build parameters and as the
 * queue tag. Each one also gets a single-attempt 30-second retry policy, caching, and the shared
 * errorListener, which turns failures into toasts. Callers therefore need an activity tracked by
 * AppManager when they send.
 */
package cn.lorvitro.library.http;

import android.content.Context;

import cn.lorvitro.library.BaseApplication;
import cn.lorvitro.library.R;
import cn.lorvitro.library.app.AppManager;
import cn.lorvitro.library.utils.MD5Util;
import cn.lorvitro.library.utils.NetUtils;
import cn.lorvitro.library.utils.StringUtils;
import cn.lorvitro.library.utils.Toaster;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class NetCenter {

    /**
     * Shared by every request sent from here. It tests the error's Volley type in order (timeout,
     * server error, no connection) and shows the matching string resource, falling back to the
     * generic message for any other type.
     */
    private static Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Requires AppManager to have a current activity when the error is delivered.
            Context context = AppManager.getAppManager().currentActivity().getApplicationContext();
            if (error instanceof TimeoutError) {
                Toaster.showToast(context, R.string.http_error_msg_timeout);
            } else if (error instanceof ServerError) {
                Toaster.showToast(context, R.string.http_error_msg_errorrequest);
            } else if (error instanceof NoConnectionError) {
                Toaster.showToast(context, R.string.http_error_msg_nolink);
            } else {
                Toaster.showToast(context, R.string.http_error);
            }
        }
    };

    /**
     * 这里可使用RxJava将此方法修饰，然后上层只需观察这个事件就好，有需求可自行添加
     */
    public static void sendVolleyRequest(String url,
                                         Response.Listener<String> requestListener) {
        // Unlike the three-argument overload, this is a GET, not a POST, and it sends only the
        // common parameters, without a signature.
        sendRequest(url, requestListener);
    }

    /**
     * 这里可使用RxJava将此方法修饰，然后上层只需观察这个事件就好，有需求可自行添加
     */
    public static void sendVolleyRequestWithoutParam(String url,
                                                     Response.Listener<String> requestListener) {
        // GET with no parameters at all: neither common parameters nor a signature are attached.
        sendRequestWithoutParam(url, requestListener);
    }

    /**
     * post请求
     */
    public static String sendVolleyRequest(String url,
                                           Map<String, String> params,
                                           Response.Listener<String> requestListener) {
        // Same as sendVolleyRequestWithEncode with noPublic false, so the common parameters are
        // both sent and covered by the signature.
        return sendVolleyRequestWithEncode(url, params, requestListener);
    }

    /**
     * 根据tag取消网络请求
     *
     * @param tag
     */
    public static void cancelRequestByTag(Object tag) {
        // Requests queued here are tagged with the current activity's application context, so
        // passing that context cancels all of them.
        RequestManager.getInstance().cancelAll(tag);
    }

    /**
     * post请求
     */
    public static String sendVolleyRequestWithEncode(String url,
                                                     Map<String, String> params,
                                                     Response.Listener<String> requestListener) {
        return sendRequestWithEncode(url, params, requestListener, false);
    }

    /**
     * post请求
     *
     * @param noPublic 是否禁止公共参数
     */
    public static String sendVolleyRequestWithEncode(String url,
                                                     Map<String, String> params,
                                                     Response.Listener<String> requestListener,
                                                     boolean noPublic) {
        // With noPublic true, only the caller's params are signed and posted, and an empty map
        // takes the place of the common parameters.
        return sendRequestWithEncode(url, params, requestListener, noPublic);
    }

    /**
     * get请求
     */
    public static void sendRequest(String url,
                                   Response.Listener<String> requestListener) {
        Context context = AppManager.getAppManager()
                .currentActivity().getApplicationContext();
        // 公共参数
        Map<String, String> reqParams = NetUtils.getReqParam(context, null);

        // The common parameters become the request's parameter map; no signValue is computed for
        // this overload.
        StringParamsRequest request = new StringParamsRequest(
                Request.Method.GET, url, requestListener, errorListener,
                reqParams);
        request.setRetryPolicy(getRetryPolicy());
        request.setShouldCache(true);
        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * get请求
     */
    public static void sendRequestWithoutParam(String url,
                                               Response.Listener<String> requestListener) {
        Context context = AppManager.getAppManager()
                .currentActivity().getApplicationContext();
        StringParamsRequest request = new StringParamsRequest(
                Request.Method.GET, url, requestListener, errorListener);
        request.setRetryPolicy(getRetryPolicy());
        request.setShouldCache(true);
        RequestManager.getInstance().addRequest(request, context);
    }

    /**
     * get请求
     */
    public static String sendRequest(String url,
                                     Map<String, String> params,
                                     Response.Listener<String> requestListener) {
        Context context = AppManager.getAppManager().currentActivity().getApplicationContext();
        // 公共参数
        Map<String, String> reqParams = NetUtils.getReqParam(context, params);

        // 生成签名
        String signValue = getParamSignature(url, reqParams);
        // Added after getParamSignature runs, so the signature covers every other entry of the map
        // from NetUtils.getReqParam but not signValue itself.
        reqParams.put("signValue", signValue);

        StringParamsRequest request = new StringParamsRequest(Request.Method.GET,
                url, requestListener, errorListener, reqParams);
        request.setRetryPolicy(getRetryPolicy());
        request.setShouldCache(true);
        RequestManager.getInstance().addRequest(request, context);
        // Returns getOriginUrl() of the request that was just queued.
        return request.getOriginUrl();
    }

    /**
     * post请求
     */
    public static String sendRequestWithEncode(String url,
                                               Map<String, String> params,
                                               Response.Listener<String> requestListener) {
        return sendRequestWithEncode(url, params, requestListener, false);
    }

    /**
     * post请求
     */
    public static String sendRequestWithEncode(String url,
                                               Map<String, String> params,
                                               Response.Listener<String> requestListener, boolean noPublic) {
        Context context = AppManager.getAppManager()
                .currentActivity().getApplicationContext();

        // 公共参数
        Map<String, String> reqParams = NetUtils.getReqParam(context, null);

        if (params == null) {
            params = new HashMap<String, String>();
        }

        // An empty map gets a single k=v entry, so both the signed string and the POST body carry
        // at least one pair. The caller's own map is changed in place here and by the signValue
        // put below.
        if (params.size() == 0) {
            params.put("k", "v");
        }

        StringParamsRequest request;
        if (noPublic) {
            // 生成签名
            String signValue = getParamSignature(url, params);
            // Only the caller's entries are signed; signValue joins them afterwards, and the
            // request gets an empty common-parameter map.
            params.put("signValue", signValue);

            request = new StringParamsRequest(Request.Method.POST, url,
                    requestListener, errorListener, new HashMap<String, String>(),
                    params);
        } else {
            // Signs the union of caller and common entries; on a shared key the common value wins
            // because reqParams is copied last. Only params receives signValue, while reqParams
            // goes to the request as a separate map.
            Map<String, String> allParams = new HashMap<>();
            allParams.putAll(params);
            allParams.putAll(reqParams);

            String signValue = getParamSignature(url, allParams);
            params.put("signValue", signValue);

            request = new StringParamsRequest(Request.Method.POST, url,
                    requestListener, errorListener, reqParams, params);
        }

        request.setRetryPolicy(getRetryPolicy());
        request.setShouldCache(true);
        RequestManager.getInstance().addRequest(request, context);

        return request.getOriginUrl();
    }

    // 生成签名
    private static String getParamSignature(String url, Map<String, String> params) {
        // Joins the map into one string with StringUtils.createLinkString, then appends &key=
        // followed by RequestManager.k, BaseApplication.k and a fixed suffix. The whole string is
        // hashed with MD5Util.encryptToCap.
        String req = StringUtils.createLinkString(params);
        return MD5Util.encryptToCap(req + "&key=" + RequestManager.k
                + BaseApplication.k
                + "YOUR_SIGN_KEY_SUFFIX");
    }

    private static RetryPolicy getRetryPolicy() {
        // 30000 ms timeout, zero retries and a backoff multiplier of 1.0, so each request makes a
        // single attempt.
        return new DefaultRetryPolicy(30000, 0, 1.0F);
    }
}
