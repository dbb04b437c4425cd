/*
 * Holds three private String fields, lawyername, comment_content and smallimgurl, each with a
 * getter and setter that only assign or return; smallimgurl is plain text, so fetching anything it
 * names is left to the caller.
 */
package com.dorroro.bean;

/**
 * 描述：评价
 */

public class ZiXunPingLunDataBean {
    private String lawyername;
   private String comment_content;
    private String smallimgurl;

    public String getLawyername() {
        return lawyername;
    }

    public void setLawyername(String lawyername) {
        this.lawyername = lawyername;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getSmallimgurl() {
        return smallimgurl;
    }

    public void setSmallimgurl(String smallimgurl) {
        this.smallimgurl = smallimgurl;
    }
}
