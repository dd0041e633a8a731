/*
 * Stand-in for the ZQ video player's utilities (com.zhangqie.zqvideolibrary, not served by any
 * registry).
 */
package com.zhangqie.zqvideolibrary;

public class ZQUtils {

    /** 数据源里是否有 uri */
    public static boolean dataSourceObjectsContainsUri(Object[] dataSourceObjects, Object uri) {
        if (dataSourceObjects == null || uri == null) {
            return false;
        }
        for (Object o : dataSourceObjects) {
            if (uri.equals(o)) {
                return true;
            }
        }
        return false;
    }
}
