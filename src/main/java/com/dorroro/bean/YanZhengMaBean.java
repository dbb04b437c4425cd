/*
 * Holds a verification code response: result, message and data, where data is a plain string
 * rather than an object.
 */
package com.dorroro.bean;

//验证码返回数据
public class YanZhengMaBean {
    public String result;
    public String message;
    public String data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
