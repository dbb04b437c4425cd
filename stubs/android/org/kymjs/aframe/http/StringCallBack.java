// Stand-in for KJFrameForAndroid (org.kymjs.aframe) StringCallBack, written for this app (not the library).
// KJFrameForAndroid 的 StringCallBack 的代用品：请求的回调，在主线程中调用
package org.kymjs.aframe.http;

public abstract class StringCallBack {
    /** 请求成功，t 为服务器返回的文本 */
    public abstract void onSuccess(String t);

    /** 请求失败（网络错误或非 2xx），默认什么也不做 */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
