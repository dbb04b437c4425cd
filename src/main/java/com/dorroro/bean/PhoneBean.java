/*
 * Holds a call-record response: a result string and an array of the entry type PhoneAdapter
 * renders.
 */
package com.dorroro.bean;

//通话记录返回数据
public class PhoneBean {
    public String result;
    public PhoneDataBean[] data;

    public String getResult() {
        return result;
    }

    public PhoneDataBean[] getData() {
        return data;
    }
}
