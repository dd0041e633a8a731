/*
 * Turns a Volley string response into an object of the class given at construction and routes it
 * to one of two callback methods. Gson parses the text. A parse exception or a null result reports
 * error -1. A parsed BaseReturn whose error code is non-zero reports that code and its message.
 * Anything else is passed on as the parsed object.
 */
package cn.lorvitro.library.http.listener;

import cn.lorvitro.library.entitys.BaseReturn;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * 把返回的json用Gson解析为指定的类：error_code不为0或解析失败时回调onError，否则回调onResponse
 */
public class VolleyListener implements Response.Listener<String> {

    /** 解析失败的错误码 */
    private static final int ERROR_PARSE = -1;

    private Class<?> clazz;
    private VolleyJsonCallBack callBack;

    public VolleyListener(Class<?> clazz, VolleyJsonCallBack callBack) {
        this.clazz = clazz;
        this.callBack = callBack;
    }

    @Override
    public void onResponse(String response) {
        Object object;
        try {
            object = new Gson().fromJson(response, clazz);
        } catch (JsonParseException e) {
            object = null;
        }
        if (object == null) {
            callBack.onError(ERROR_PARSE, "数据解析失败");
        } else if (object instanceof BaseReturn && ((BaseReturn) object).getError_code() != 0) {
            BaseReturn baseReturn = (BaseReturn) object;
            callBack.onError(baseReturn.getError_code(), baseReturn.getError_msg());
        } else {
            callBack.onResponse(object);
        }
    }

    public interface VolleyJsonCallBack {
        void onResponse(Object object);

        void onError(int errorCode, String errorMsg);
    }
}
