/*
 * Holds a login response: result and message strings, plus a LoginDataBean with the lawyer's
 * account details.
 */
package com.dorroro.bean;

//登录请求返回数据
public class LoginBean {
    public String result;
    public String message;
    public LoginDataBean data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public LoginDataBean getData() {
        return data;
    }
}
