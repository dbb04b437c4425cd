/*
 * Holds eight public String fields, each with a getter and setter that only assign or return, so
 * writing a field directly and calling its setter have the same effect. The two order dates and
 * cons_contacttime are kept as unparsed text, so sorting, comparing or formatting them falls to
 * the caller. Every field is null until set.
 */
package com.dorroro.bean;

public class TimeDataBean {

    public String cons_contacttime;
    public String cons_id;
    public String cons_user;
    public String nickname;
    public String cons_phone;


    /**
     * avatar is only a String here; loading whatever it refers to is left to the code that reads
     * it.
     */
    public String avatar;
    public String order_createdate;
    public String order_updatedate;


    public String getCons_contacttime() {
        return cons_contacttime;
    }

    public void setCons_contacttime(String cons_contacttime) {
        this.cons_contacttime = cons_contacttime;
    }


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }



    public String getCons_user() {
        return cons_user;
    }

    public void setCons_user(String cons_user) {
        this.cons_user = cons_user;
    }


    public String getCons_id() {
        return cons_id;
    }

    public void setCons_id(String cons_id) {
        this.cons_id = cons_id;
    }


    public String getCons_phone() {
        return cons_phone;
    }

    public void setCons_phone(String cons_phone) {
        this.cons_phone = cons_phone;
    }


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOrder_createdate() {
        return order_createdate;
    }

    public void setOrder_createdate(String order_createdate) {
        this.order_createdate = order_createdate;
    }


    public String getOrder_updatedate() {
        return order_updatedate;
    }

    public void setOrder_updatedate(String order_updatedate) {
        this.order_updatedate = order_updatedate;
    }


}
