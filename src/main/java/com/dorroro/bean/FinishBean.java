/*
 * Holds a submit-style response made of a result string and a message string.
 */
package com.dorroro.bean;

//提交类请求返回数据
public class FinishBean {
    public String result;
    public String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
