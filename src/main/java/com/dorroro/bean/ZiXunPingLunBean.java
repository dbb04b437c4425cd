/*
 * Holds a consultation comment list response: result, a replyCount kept as a string, and an array
 * of comment entries.
 */
package com.dorroro.bean;

//咨询评论列表返回数据
public class ZiXunPingLunBean {
    public String result;
    public String replyCount;
    public ZiXunPingLunDataBean[] data;

    public String getResult() {
        return result;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public ZiXunPingLunDataBean[] getData() {
        return data;
    }
}
