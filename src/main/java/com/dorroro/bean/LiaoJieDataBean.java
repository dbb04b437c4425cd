/*
 * Holds the details shown on the chat detail screen: avatar, black and harass counts, id,
 * nickname, point and registration phone. All are private strings reached through getters and
 * setters.
 */
package com.dorroro.bean;

//聊天详情返回空间的值
public class LiaoJieDataBean {

    private String avatar;
    /**
     * The counts are strings. Callers must parse blackCount and harassCount to compare or add
     * them, and a null or non-numeric value would make that parse fail.
     */
    private String blackCount;
    private String harassCount;
    private String id;
    private String nickname;

    /**
     * point is text like the rest. No numeric conversion happens in this bean.
     */
    private String point;
    private String registerphone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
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
