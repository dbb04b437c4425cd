/*
 * Holds the lawyer's own profile: head image, name and phone. All three are strings with plain
 * getters.
 */
package com.dorroro.bean;

//律师个人信息
public class MessageDataBean {
    public String headImage;
    public String lawer_name;
    public String phone;

    public String getHeadImage() {
        return headImage;
    }

    public String getLawer_name() {
        return lawer_name;
    }

    public String getPhone() {
        return phone;
    }
}
