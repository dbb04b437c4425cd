/*
 * Holds seven public String fields, each with a getter and setter that only assign or return.
 * blackCount, harassCount and point are Strings like the rest, so any arithmetic on them needs
 * parsing first, and that parsing will fail on null or non-digit text.
 */
package com.dorroro.bean;

public class ZiXuDataBean {

    public String blackCount;
    public String point;
    public String nickname;
    public String registerphone;
    public String harassCount;
    public String avatar;
    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPoint() {
        return point;
    }

    /**
     * The parameter is named points, but the value is stored in point, the same field getPoint
     * returns.
     */
    public void setPoint(String points) {
        this.point = points;
    }

    public String getBlackCount() {
        return blackCount;
    }

    public void setBlackCount(String blackCount) {
        this.blackCount = blackCount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public String getRegisterphone() {
        return registerphone;
    }

    public void setRegisterphone(String registerphone) {
        this.registerphone = registerphone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getHarassCount() {
        return harassCount;
    }

    public void setHarassCount(String harassCount) {
        this.harassCount = harassCount;
    }


}
