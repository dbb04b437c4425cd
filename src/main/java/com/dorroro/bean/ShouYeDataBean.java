/*
 * One home-page consult item: id, title, content, price, status, creation time and update time.
 * All are private strings reached only through getters and setters.
 */
package com.dorroro.bean;

public class ShouYeDataBean {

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

    public String getCons_content() {
        return cons_content;
    }

    public void setCons_content(String cons_content) {
        this.cons_content = cons_content;
    }

    public String getCons_price() {
        return cons_price;
    }

    public void setCons_price(String cons_price) {
        this.cons_price = cons_price;
    }

    public String getCons_status() {
        return cons_status;
    }

    public void setCons_status(String cons_status) {
        this.cons_status = cons_status;
    }

    public String getCons_createdate() {
        return cons_createdate;
    }

    public void setCons_createdate(String cons_createdate) {
        this.cons_createdate = cons_createdate;
    }

    public String getCons_updatetime() {
        return cons_updatetime;
    }

    public void setCons_updatetime(String cons_updatetime) {
        this.cons_updatetime = cons_updatetime;
    }

    private String cons_id;
    private String cons_title;
    private String cons_content;
    /**
     * The price is text, so callers must parse it before any arithmetic.
     */
    private String cons_price;
    /**
     * The status is kept as a string. Callers compare its text, since the bean defines no codes.
     */
    private String cons_status;
    private String cons_createdate;
    /**
     * Both timestamps stay as received, with no parsing or ordering done here.
     */
    private String cons_updatetime;

}
