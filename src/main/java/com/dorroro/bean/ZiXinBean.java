/*
 * Wraps one ZiXinDataBean, the data of a consultation detail response.
 */
package com.dorroro.bean;

//咨询详情返回数据
public class ZiXinBean {
    public ZiXinDataBean data;

    public ZiXinDataBean getData() {
        return data;
    }
}
