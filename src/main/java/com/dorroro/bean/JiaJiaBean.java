/*
 * Holds the reply to a price-raise suggestion: a result string and a message.
 */
package com.dorroro.bean;

//建议加价返回数据
public class JiaJiaBean {
    public String result;
    public String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
