/*
 * Pairs a lawyer name with a comment's content, both as private strings with getters and setters.
 */
package com.dorroro.bean;

//聊天详情返回空间的值
public class LiaoJiePingLunDataBean {
    public String getLawyername() {
        return lawyername;
    }

    public void setLawyername(String lawyername) {
        this.lawyername = lawyername;
    }

    private String lawyername;

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    private String comment_content;

}
