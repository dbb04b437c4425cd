/*
 * Holds a feedback-list response: a result string and an array of feedback entries.
 */
package com.dorroro.bean;

//反馈列表返回数据
public class FanKiuBean {
    public String result;
    public FanKiuDataBean[] data;

    public String getResult() {
        return result;
    }

    public FanKiuDataBean[] getData() {
        return data;
    }
}
