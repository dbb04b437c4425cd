// Stand-in for the JPush SDK (cn.jpush) JPushInterface, written for this app (not the library).
// 极光推送 JPushInterface 的代用品：不连推送服务，只记下别名，在主线程回调 gotResult(0, alias, null)
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    /** 当前设置的别名 */
    public static volatile String alias;

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, null);
            }
        });
    }
}
