/*
 * Holds seventeen private String fields describing one cons record, each behind a getter and
 * setter that only assign or return, with no validation or conversion. Values such as cons_price,
 * cons_raiseprice, cons_views and cons_jiedanrs are kept as text, as are the dates, so callers
 * must parse them before doing arithmetic or comparison, and must handle null or non-digit input
 * there. The class links no fields together, so any relation between them is kept by the code that
 * fills it.
 */
package com.dorroro.bean;

public class ZiXinDataBean {
    private String cons_id;
    private String cons_user;
    private String cons_title;
    private String cons_content;
    private String cons_attachment;
    private String cons_type;
    /**
     * cons_price and cons_raiseprice are separate Strings; nothing here adds them or keeps one in
     * step with the other.
     */
    private String cons_price;
    private String cons_phone;
    private String cons_contacttime;
    private String cons_views;
    private String cons_raiseprice;
    /**
     * Any String is accepted as cons_status; the class defines no allowed values, so code that
     * switches on it must handle unknown ones.
     */
    private String cons_status;
    private String cons_jiedanrs;
    private String cons_lawer;
    /**
     * cons_createdate and cons_updatetime use different suffixes, and each accessor pair follows
     * its own field name exactly, so renaming a field means renaming its getter and setter with
     * it.
     */
    private String cons_createdate;
    private String cons_updatetime;
    /**
     * Stored apart from cons_type, so setting one does not update the other and the two can
     * disagree.
     */
    private String cons_type_name;

    public String getCons_type_name() {
        return cons_type_name;
    }

    public void setCons_type_name(String cons_type_name) {
        this.cons_type_name = cons_type_name;
    }

    public String getCons_id() {
        return cons_id;
    }

    public void setCons_id(String cons_id) {
        this.cons_id = cons_id;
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

    public String getCons_content() {
        return cons_content;
    }

    public void setCons_content(String cons_content) {
        this.cons_content = cons_content;
    }

    public String getCons_attachment() {
        return cons_attachment;
    }

    public void setCons_attachment(String cons_attachment) {
        this.cons_attachment = cons_attachment;
    }

    public String getCons_type() {
        return cons_type;
    }

    public void setCons_type(String cons_type) {
        this.cons_type = cons_type;
    }

    public String getCons_price() {
        return cons_price;
    }

    public void setCons_price(String cons_price) {
        this.cons_price = cons_price;
    }

    public String getCons_phone() {
        return cons_phone;
    }

    public void setCons_phone(String cons_phone) {
        this.cons_phone = cons_phone;
    }

    public String getCons_contacttime() {
        return cons_contacttime;
    }

    public void setCons_contacttime(String cons_contacttime) {
        this.cons_contacttime = cons_contacttime;
    }

    public String getCons_views() {
        return cons_views;
    }

    public void setCons_views(String cons_views) {
        this.cons_views = cons_views;
    }

    public String getCons_raiseprice() {
        return cons_raiseprice;
    }

    public void setCons_raiseprice(String cons_raiseprice) {
        this.cons_raiseprice = cons_raiseprice;
    }

    public String getCons_status() {
        return cons_status;
    }

    public void setCons_status(String cons_status) {
        this.cons_status = cons_status;
    }


    public String getCons_jiedanrs() {
        return cons_jiedanrs;
    }

    public void setCons_jiedanrs(String cons_jiedanrs) {
        this.cons_jiedanrs = cons_jiedanrs;
    }

    public String getCons_lawer() {
        return cons_lawer;
    }

    public void setCons_lawer(String cons_lawer) {
        this.cons_lawer = cons_lawer;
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


}
