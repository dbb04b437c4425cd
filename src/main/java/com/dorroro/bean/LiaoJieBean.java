/*
 * Wraps one LiaoJieDataBean, the data of the consulting user's info response.
 */
package com.dorroro.bean;

//咨询人信息返回数据
public class LiaoJieBean {
    public LiaoJieDataBean data;

    public LiaoJieDataBean getData() {
        return data;
    }
}
