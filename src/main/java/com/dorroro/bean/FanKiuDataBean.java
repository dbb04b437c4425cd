/*
 * Holds a feedback record with three private string fields: comment content, feedback content and
 * creation time. They are reached only through the getters and setters.
 */
package com.dorroro.bean;

//反馈情求返回数据
public class FanKiuDataBean {

    private String comment_content;
    private String feedback_content;
    /**
     * The creation time stays as unparsed text.
     */
    private String feedback_createtime;

    public String getFeedback_createtime() {
        return feedback_createtime;
    }

    public void setFeedback_createtime(String feedback_createtime) {
        this.feedback_createtime = feedback_createtime;
    }

    public String getFeedback_content() {
        return feedback_content;
    }

    public void setFeedback_content(String feedback_content) {
        this.feedback_content = feedback_content;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

}
