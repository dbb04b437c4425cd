/*
 * Holds an upload result and the attachment reference, talk_attachment, as two public strings.
 */
package com.dorroro.bean;

public class FujianBean {

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTalk_attachment() {
        return talk_attachment;
    }

    public void setTalk_attachment(String talk_attachment) {
        this.talk_attachment = talk_attachment;
    }

    public String result;
    /**
     * This value is text only. The bean does no parsing of it.
     */
    public String talk_attachment;
}
