/*
 * One bill entry: amount, nickname, consult id and title, order creation date and order id, all
 * held as strings. Fields are public and also have getters and setters.
 */
package com.dorroro.bean;

//账单

public class BillDataBean {
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * The amount is kept as text. Callers must parse it before doing any arithmetic.
     */
    public String amount;
    public String nickname;
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }



    public String getCons_id() {
        return cons_id;
    }

    public void setCons_id(String cons_id) {
        this.cons_id = cons_id;
    }

    public String getCons_title() {
        return cons_title;
    }

    public void setCons_title(String cons_title) {
        this.cons_title = cons_title;
    }

    public String getOrder_createdate() {
        return order_createdate;
    }

    public void setOrder_createdate(String order_createdate) {
        this.order_createdate = order_createdate;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * If Gson fills this bean, it maps by field name, so renaming a field silently leaves that
     * value null.
     */
    public String cons_id;
    public String cons_title;
    /**
     * Stored exactly as received. No date parsing happens here.
     */
    public String order_createdate;
    public String order_id;

}
