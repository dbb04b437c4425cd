/*
 * Holds the lawyer profile response: a message string and a MessageDataBean with the profile.
 */
package com.dorroro.bean;

//律师个人信息返回数据
public class MessageBean {
    public String message;
    public MessageDataBean data;

    public String getMessage() {
        return message;
    }

    public MessageDataBean getData() {
        return data;
    }
}
