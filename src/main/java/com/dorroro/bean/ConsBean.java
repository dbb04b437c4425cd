/*
 * Wraps one ConsDataBean, the data of another person's profile response.
 */
package com.dorroro.bean;

//别人的个人信息返回数据
public class ConsBean {
    public ConsDataBean data;

    public ConsDataBean getData() {
        return data;
    }
}
