/*
 * Carries the single message string returned when an order is cancelled.
 */
package com.dorroro.bean;

//取消订单返回数据
public class CancelBean {
    public String message;

    public String getMessage() {
        return message;
    }
}
