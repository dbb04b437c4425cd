/*
 * Wraps one ZiXuDataBean, the consulting user's info from the response.
 */
package com.dorroro.bean;

//咨询用户信息返回数据
public class ZiXuBean {
    public ZiXuDataBean data;

    public ZiXuDataBean getData() {
        return data;
    }
}
