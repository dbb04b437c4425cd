/*
 * Holds six private String fields for one message, msg_from, msg_to, msg_type, msg_content,
 * msg_consultid and msg_createdate, each with a getter and setter that only assign or return.
 * msg_type accepts any String, so the set of type values is decided by whoever fills the bean, not
 * here. msg_createdate is unparsed text, and every field is null until set.
 */
package com.dorroro.bean;

/**
 * 消息
 */

public class XiaoXiDataBean {
    private String msg_from;
    private String msg_to;
    private String msg_type;
    private String msg_content;
    private String msg_consultid;
    private String msg_createdate;

    public String getMsg_from() {
        return msg_from;
    }

    public void setMsg_from(String msg_from) {
        this.msg_from = msg_from;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getMsg_to() {
        return msg_to;
    }

    public void setMsg_to(String msg_to) {
        this.msg_to = msg_to;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getMsg_consultid() {
        return msg_consultid;
    }

    public void setMsg_consultid(String msg_consultid) {
        this.msg_consultid = msg_consultid;
    }

    public String getMsg_createdate() {
        return msg_createdate;
    }

    public void setMsg_createdate(String msg_createdate) {
        this.msg_createdate = msg_createdate;
    }

}
