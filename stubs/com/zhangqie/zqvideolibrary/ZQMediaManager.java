/*
 * Stand-in for the ZQ video player's media manager (com.zhangqie.zqvideolibrary, not served by any
 * registry). Nothing plays here, so there is no current data source.
 */
package com.zhangqie.zqvideolibrary;

public class ZQMediaManager {

    public static Object getCurrentDataSource() {
        return null;
    }
}
