/*
 * Holds a refund request response made of a result string and a message.
 */
package com.dorroro.bean;

//退款请求返回数据
public class reFundBean {
    public String result;
    public String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
