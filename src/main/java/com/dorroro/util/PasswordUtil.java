/*
 * Exposes one static lookup that opens the private gesture_lock preferences on each call and
 * returns the stored gesture PIN or the empty default.
 */
package com.dorroro.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorroro.Contants;

/**
 * 手势密码工具类
 * 手势控件(setSavePin(true))把密码存在 "gesture_lock" 里, key 是 setSaveLockKey 的值(Contants.PASS_KEY)
 */
public class PasswordUtil {
    public static final String SP_NAME = "gesture_lock";

    /**
     * 获取保存的手势密码, 没有设置过返回 ""
     */
    public static String getPin(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(Contants.PASS_KEY, "");
    }
}
