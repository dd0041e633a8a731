/*
 * Builds the map of parameters sent with requests: platform, app version code, current time in
 * milliseconds, device id, and the saved token and private code read through
 * SharedPreferencePersonUtil.
 */
package cn.lorvitro.library.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class NetUtils {

    /**
     * 公共请求参数，传入的params一并放入（同名时以params为准）
     */
    public static Map<String, String> getReqParam(Context context, Map<String, String> params) {
        SharedPreferencePersonUtil sp = new SharedPreferencePersonUtil(context);
        Map<String, String> reqParams = new HashMap<String, String>();
        reqParams.put("platform", "Android");
        reqParams.put("version", String.valueOf(CommonUtils.getAppVersionCode(context)));
        reqParams.put("timestamp", String.valueOf(System.currentTimeMillis()));
        reqParams.put("udid", CommonUtils.getPhoneIMEI(context));
        reqParams.put("token", sp.getUserToken());
        reqParams.put("private_code", sp.getPersonUserPrivateCode());
        if (params != null) {
            // Added last, so a caller's key such as version replaces the common value.
            reqParams.putAll(params);
        }
        return reqParams;
    }
}
