package cn.lorvitro.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置
 */
public class SharedPreferenceSetting {

    private static final String NAME = "setting";

    private SharedPreferences sp;

    public SharedPreferenceSetting(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public int getIntSetting(String key, int defValue) {
        return sp.getInt(key, defValue);
    }
}
