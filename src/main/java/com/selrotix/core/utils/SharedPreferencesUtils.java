/*
 * Static helpers around one private preferences file; writes go through apply, so they take effect
 * in memory at once and reach disk in the background.
 */
package com.selrotix.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类, 所有 Context 都读写同一个文件
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "core_share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 布尔值按布尔保存, 其余按字符串; null 值会删除该 key
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            // Numbers are stored as text, so an int 5 stored here comes back as "5" when read with
            // a String default, not as an int.
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    /**
     * 默认值是布尔时读布尔, 否则读字符串
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // Any default that is not a Boolean must be a String or null, because this cast is applied
        // to it; with a null default, a missing key returns null.
        return sp.getString(key, (String) defaultObject);
    }

    public static void clear(Context context) {
        getSp(context).edit().clear().apply();
    }
}
