/*
 * Holds another user's profile: id, nickname, registration phone, avatar and the isBlack and
 * isHarass flags. All are public strings with matching getters and setters.
 */
package com.dorroro.bean;

//用于别人的个人信息数据
public class ConsDataBean {
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String id;
    /**
     * Five fields share one declaration. isBlack and isHarass are text, not booleans, so callers
     * compare their string values.
     */
    public String nickname,registerphone,avatar,isBlack,isHarass;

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

    public String getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(String isBlack) {
        this.isBlack = isBlack;
    }

    public String getIsHarass() {
        return isHarass;
    }

    public void setIsHarass(String isHarass) {
        this.isHarass = isHarass;
    }
}
