/*
 * Holds a consultation reply list response: result and message strings, and the replies. It is the
 * only response here whose entries come as a List rather than an array.
 */
package com.dorroro.bean;

import java.util.List;

//咨询回复列表返回数据
public class TalkBean {
    public String result;
    public String message;
    public List<TalkDataBean> data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<TalkDataBean> getData() {
        return data;
    }
}
