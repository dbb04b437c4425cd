/*
 * Holds the same five public String fields as SuccessDataBean, each with a getter and setter that
 * only assign or return. It is a separate type with no shared parent, so a list of one cannot take
 * the other without copying the fields across. All values stay unparsed text and are null until
 * set.
 */
package com.dorroro.bean;

public class WaitorderDataBean {
    public String cons_price;
    public String cons_id;
    public String order_id;
    public String cons_user;
    public String cons_title;

    public String getCons_price() {
        return cons_price;
    }

    public void setCons_price(String cons_price) {
        this.cons_price = cons_price;
    }

    public String getCons_id() {
        return cons_id;
    }

    public void setCons_id(String cons_id) {
        this.cons_id = cons_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCons_user() {

        return cons_user;
    }

    public void setCons_user(String cons_user) {
        this.cons_user = cons_user;
    }

    public String getCons_title() {
        return cons_title;
    }

    public void setCons_title(String cons_title) {
        this.cons_title = cons_title;
    }
}
