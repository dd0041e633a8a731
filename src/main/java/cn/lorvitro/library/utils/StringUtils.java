/*
 * String checks and conversions: null-or-empty, 11-digit mobile number and ID-number patterns,
 * lenient long parsing, and building a sorted key=value query string.
 */
package cn.lorvitro.library.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StringUtils {

    /**
     * 判断字符串是否为null或空串
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 判断是否为手机号码
     */
    public static boolean isPhone(String str) {
        return str != null && str.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 判断是否为身份证号码（15位或18位）
     */
    public static boolean isIDNum(String str) {
        // Checks length and characters only: 15 digits, or 17 digits followed by a digit or X/x;
        // no checksum is verified.
        return str != null && str.matches("^(\\d{15}|\\d{17}[\\dXx])$");
    }

    /**
     * 字符串转long，转换失败返回0
     */
    public static long toLong(String str) {
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            // Also the result for null input.
            return 0;
        }
    }

    /**
     * 把参数按key排序，用“key=value”的形式以“&”连接
     */
    public static String createLinkString(Map<String, String> params) {
        List<String> keys = new ArrayList<String>(params.keySet());
        // Keys sort in String order, so {b=2, a=1} gives "a=1&b=2"; values are appended without
        // encoding.
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(key).append('=').append(params.get(key));
        }
        return builder.toString();
    }
}
