/*
 * Holds the home-page consultation list response: a result string and an array of entries.
 */
package com.dorroro.bean;

//首页咨询列表返回数据
public class ShouYeBean {
    public String result;
    public ShouYeDataBean[] data;

    public String getResult() {
        return result;
    }

    public ShouYeDataBean[] getData() {
        return data;
    }
}
