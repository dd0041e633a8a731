/*
 * Starts a JDK HttpServer on a free local port. Its single handler records the method, the decoded
 * query and the decoded form body of each request, then answers with a fixed JSON success body and
 * whatever status the test set. NetCenter is called for real, and the test idles the main looper
 * until the VolleyListener callback stores a result. It then compares where each parameter landed
 * and recomputes the signature on its own.
 */
package cn.lorvitro.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.lorvitro.library.BaseApplication;
import cn.lorvitro.library.R;
import cn.lorvitro.library.base.TestActivity;
import cn.lorvitro.library.entitys.ActionReturn;
import cn.lorvitro.library.http.listener.VolleyListener;
import cn.lorvitro.library.utils.SharedPreferencePersonUtil;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** NetCenter against a local HTTP server: where the parameters go and how the answer comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NetCenterTest {

    private HttpServer server;
    private String base;
    /**
     * These fields are volatile because the server's handler thread reads status and writes
     * method, query and body while the test thread reads them.
     */
    private volatile int status = 200;
    private volatile String method;
    private volatile Map<String, String> query;
    private volatile Map<String, String> body;
    private Object response;
    private String errorMsg;
    private TestActivity activity;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // The whole body is drained before answering; a GET sends none, so body becomes an
                // empty map.
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
                body = decode(bytes.toString("UTF-8"));
            }
            query = decode(exchange.getRequestURI().getRawQuery());
            method = exchange.getRequestMethod();
            byte[] answer = "{\"error_code\":0,\"data\":{\"result\":\"修改成功\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length passed is the UTF-8 byte count, not the character count, because the
            // answer holds Chinese text.
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Stores the token that the POST test expects NetCenter to add to the query.
        new SharedPreferencePersonUtil(activity).setUserToken("tok-9");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void getSendsPublicAndPageParamsWithTheirSignatureInTheQuery() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("clientType", "merchant");

        String url = NetCenter.sendRequest(base + "/index.php/api/index/getVersion/?token=tok-9", params, listener());
        awaitAnswer();

        assertEquals("GET", method);
        // The URL already had a query, so the added parameters must follow it after an &.
        assertTrue(url.startsWith(base + "/index.php/api/index/getVersion/?token=tok-9&"));
        assertEquals("merchant", query.get("clientType"));
        assertEquals("Android", query.get("platform"));
        assertEquals("tok-9", query.get("token"));
        // The signature covers every query parameter, including the page's clientType and the
        // public platform and token.
        assertEquals(expectedSign(query), query.get("signValue"));
        assertEquals("修改成功", ((ActionReturn) response).getData().getResult());
    }

    @Test
    public void postSendsPublicParamsInTheQueryAndPageParamsWithTheSignatureInTheBody() throws Exception {
        Map<String, String> params = new HashMap<>();
        // The space, & and = in this value check that the form encoding keeps it as one field.
        params.put("content", "好文章 a&b=c");

        NetCenter.sendVolleyRequest(base + "/index.php/api/member/jubao/", params, listener());
        awaitAnswer();

        assertEquals("POST", method);
        assertEquals("好文章 a&b=c", body.get("content"));
        assertEquals("tok-9", query.get("token"));
        assertFalse(query.containsKey("content"));
        assertFalse(query.containsKey("signValue"));
        assertFalse(body.containsKey("platform"));
        // For POST the signature is expected over the union of query and body parameters, though
        // it travels only in the body.
        Map<String, String> signed = new HashMap<>(query);
        signed.putAll(body);
        assertEquals(expectedSign(signed), body.get("signValue"));
    }

    @Test
    public void serverErrorShowsAToastAndNeverReachesTheCallback() throws Exception {
        status = 500;

        NetCenter.sendVolleyRequest(base + "/index.php/api/member/info/", new HashMap<String, String>(), listener());
        String expected = activity.getString(R.string.http_error_msg_errorrequest);
        // Polls up to 500 times with 20 ms pauses, about 10 s in all, until the latest toast shows
        // the expected error text.
        for (int i = 0; i < 500 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        // Both fields still being null shows that the 500 went to the toast alone, with neither
        // onResponse nor onError called.
        assertNull(response);
        assertNull(errorMsg);
    }

    private VolleyListener listener() {
        return new VolleyListener(ActionReturn.class, new VolleyListener.VolleyJsonCallBack() {
            @Override
            public void onResponse(Object object) {
                response = object;
            }

            @Override
            public void onError(int errorCode, String msg) {
                errorMsg = msg;
            }
        });
    }

    /**
     * Each round runs the queued main-looper work, where the callbacks land, then sleeps 20 ms,
     * giving up after about 10 s. A timeout leaves both fields null, so it is the caller's later
     * assertions that fail.
     */
    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 500 && response == null && errorMsg == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(errorMsg);
    }

    /** Upper-case MD5 of the key-sorted "k=v&k=v" string (signValue left out) and the key. */
    private static String expectedSign(Map<String, String> params) throws Exception {
        StringBuilder link = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("signValue")) {
                // The & goes only between pairs: for {a=1, b=2, signValue=x} the string is a=1&b=2
                // before the key part is appended.
                link.append(link.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        link.append("&key=").append(RequestManager.k).append(BaseApplication.k).append("YOUR_SIGN_KEY_SUFFIX");
        byte[] md5 = MessageDigest.getInstance("MD5").digest(link.toString().getBytes(StandardCharsets.UTF_8));
        // Signum 1 reads the digest as a positive number, and %032X restores the leading zeros
        // that BigInteger drops, giving 32 upper-case hex digits.
        return String.format("%032X", new BigInteger(1, md5));
    }

    private static Map<String, String> decode(String form) throws java.io.UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                // Limit 2 keeps any further = in the value, and a pair with no = maps its key to
                // an empty string, so a&b=1 gives a to empty and b to 1.
                String[] kv = pair.split("=", 2);
                // Decoding happens after splitting, so an encoded %26 or %3D stays inside its
                // value.
                map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return map;
    }
}
