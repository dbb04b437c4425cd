/*
 * Wraps one TimeDataBean, the data of an order info response.
 */
package com.dorroro.bean;

//订单信息返回数据
public class TimeBean {
    public TimeDataBean data;

    public TimeDataBean getData() {
        return data;
    }
}
