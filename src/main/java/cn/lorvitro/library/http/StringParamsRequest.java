/*
 * Volley string request that appends optional query parameters to the URL and sends optional form
 * parameters as the body. The query string is built in a static helper before the superclass
 * stores the URL. The response body is decoded as UTF-8 whatever the headers say, falling back to
 * the platform charset.
 */
package cn.lorvitro.library.http;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 带参数的字符串请求：urlParams拼接在url后面，bodyParams作为POST表单提交，返回内容按UTF-8解码
 */
public class StringParamsRequest extends StringRequest {

    private static final String CHARSET = "UTF-8";

    private Map<String, String> bodyParams;

    public StringParamsRequest(int method, String url, Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        // With no parameters the URL is used unchanged and no body is sent.
        this(method, url, listener, errorListener, null, null);
    }

    public StringParamsRequest(int method, String url, Response.Listener<String> listener,
                               Response.ErrorListener errorListener, Map<String, String> urlParams) {
        this(method, url, listener, errorListener, urlParams, null);
    }

    public StringParamsRequest(int method, String url, Response.Listener<String> listener,
                               Response.ErrorListener errorListener, Map<String, String> urlParams,
                               Map<String, String> bodyParams) {
        // The URL has to be complete before super is called, so the query is built by a static
        // method inside the call.
        super(method, appendParams(url, urlParams), listener, errorListener);
        this.bodyParams = bodyParams;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley reads this for POST and PUT bodies; null means no form body.
        return bodyParams;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, CHARSET);
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset only if UTF-8 is not supported.
            parsed = new String(response.data);
        }
        // Cache headers are taken from the response so that Volley's cache can hold the result.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    private static String appendParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        // Uses '&' if the URL already has a query, so "/list?x=1" becomes "/list?x=1&…".
        builder.append(url.contains("?") ? '&' : '?');
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Keys and values are URL-encoded, and order follows the map's iteration: "/list"
                // with page=2 and q="a b" gives "/list?page=2&q=a+b".
                builder.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
                        .append(URLEncoder.encode(entry.getValue(), CHARSET)).append('&');
            }
        } catch (UnsupportedEncodingException e) {
            // Turned into an unchecked exception because UTF-8 is always available on Java
            // platforms.
            throw new RuntimeException(e);
        }
        // Drops the '&' left after the last pair.
        return builder.substring(0, builder.length() - 1);
    }
}
