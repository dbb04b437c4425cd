/*
 * Holds a law firm's id, name and province, plus pinYinName as a separate field for a romanized
 * form of the name.
 */
package com.dorroro.bean;

public class LvsuoDataBean {

    public String lawfirmid;
    public String lawfirmname;
    public String province,pinYinName;

   public String getPinYinName() {
        return pinYinName;
    }

    public void setPinYinName(String pinYinName) {
        this.pinYinName = pinYinName;
    }

    /**
     * This is the only constructor, so callers must supply pinYinName. Every other field starts
     * null until set.
     */
    public LvsuoDataBean(String pinYinName) {
        this.pinYinName = pinYinName;
    }


    public String getLawfirmname() {
        return lawfirmname;
    }

    public void setLawfirmname(String lawfirmname) {
        this.lawfirmname = lawfirmname;
    }

    public String getLawfirmid() {
        return lawfirmid;
    }

    public void setLawfirmid(String lawfirmid) {
        this.lawfirmid = lawfirmid;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

}
