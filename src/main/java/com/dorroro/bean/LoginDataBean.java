/*
 * Holds the lawyer record returned on login: id, phone, lawyer name and small image URL. All are
 * strings, exposed only through plain getters.
 */
package com.dorroro.bean;

//登录返回的律师信息
public class LoginDataBean {
    public String id;
    public String phone;
    public String lawyername;
    public String smallimgurl;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getLawyername() {
        return lawyername;
    }

    public String getSmallimgurl() {
        return smallimgurl;
    }
}
