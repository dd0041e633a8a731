/*
 * A Volley HurlStack subclass that RequestManager passes to Volley.newRequestQueue.
 * createConnection assigns a new OkUrlFactory to the field and then returns HurlStack's own
 * connection for the URL.
 */
package cn.lorvitro.library.http;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.OkUrlFactory;

public class OKHttp3Stack extends HurlStack {

    OkUrlFactory okUrlFactory;

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        okUrlFactory = new OkUrlFactory(null);
        return super.createConnection(url);
    }
}
