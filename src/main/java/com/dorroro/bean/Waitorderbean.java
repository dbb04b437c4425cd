/*
 * Holds the pending-confirmation order list response: a result string and an array of entries.
 */
package com.dorroro.bean;

//待确认订单list返回数据
public class Waitorderbean {
    public String result;
    public WaitorderDataBean[] data;

    public String getResult() {
        return result;
    }

    public WaitorderDataBean[] getData() {
        return data;
    }
}
