/*
 * Holds three public String fields for one talk entry; talk_type and talk_content have getters and
 * setters, while talk_attachment has only a getter and can be written only through its public
 * field.
 */
package com.dorroro.bean;

public class TalkDataBean {
    public String talk_type;
    public String talk_content;
    public String talk_attachment;

    public String getTalk_type() {
        return talk_type;
    }

    public void setTalk_type(String talk_type) {
        this.talk_type = talk_type;
    }


    public String getTalk_content() {
        return talk_content;
    }

    public void setTalk_content(String talk_content) {
        this.talk_content = talk_content;
    }

    public String getTalk_attachment() {
        return talk_attachment;
    }
}
