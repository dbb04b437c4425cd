/*
 * Holds the lawyer's own review list response: a result string and an array of reviews.
 */
package com.dorroro.bean;

//我的评价列表返回数据
public class WoDePingJiaBean {
    public String result;
    public WoDePingJiaDataBean[] data;

    public String getResult() {
        return result;
    }

    public WoDePingJiaDataBean[] getData() {
        return data;
    }
}
