/*
 * Holds the message list response: a result string and an array of message entries.
 */
package com.dorroro.bean;

//消息列表返回数据
public class XiaoxiBean {
    public String result;
    public XiaoXiDataBean[] data;

    public String getResult() {
        return result;
    }

    public XiaoXiDataBean[] getData() {
        return data;
    }
}
