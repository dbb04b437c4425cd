/*
 * Holds six private String fields for one comment record, reachable only through getters and
 * setters that assign or return without checks, unlike the public-field beans in this package.
 * comment_reply is separate from comment_content, so a record with no reply keeps it null.
 * comment_datetime is plain text, so ordering records by time needs parsing by the caller.
 */
package com.dorroro.bean;

/**
 * 我的评价
 */

public class WoDePingJiaDataBean {
    private String nickname;
    private String comment_content;
    /**
     * comment_id is a String, so two ids compare as text, not as numbers.
     */
    private String comment_id;
    private String comment_reply;
    private String avatar;
    private String comment_datetime;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getComment_reply() {
        return comment_reply;
    }

    public void setComment_reply(String comment_reply) {
        this.comment_reply = comment_reply;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComment_datetime() {
        return comment_datetime;
    }

    public void setComment_datetime(String comment_datetime) {
        this.comment_datetime = comment_datetime;
    }


    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

}
