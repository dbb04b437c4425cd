/*
 * Wraps one UserqianDataBean holding the balance from the balance request.
 */
package com.dorroro.bean;

//余额返回数据
public class UserqianBean {
    public UserqianDataBean data;

    public UserqianDataBean getData() {
        return data;
    }
}
