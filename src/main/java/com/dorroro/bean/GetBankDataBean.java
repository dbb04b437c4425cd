/*
 * Holds a lawyer's bank card record: card number, bank name, lawyer id, lawyer name and creation
 * time. All are public strings with getters and setters.
 */
package com.dorroro.bean;

//获取银行卡信息返回值
public class GetBankDataBean {
    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getLawer_name() {
        return lawer_name;
    }

    public void setLawer_name(String lawer_name) {
        this.lawer_name = lawer_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getLawer_id() {
        return lawer_id;
    }

    public void setLawer_id(String lawer_id) {
        this.lawer_id = lawer_id;
    }

    public String getBank_no() {
        return bank_no;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    /**
     * Kept as a String, so leading zeros survive and long card numbers cannot overflow a numeric
     * type.
     */
    public String bank_no;
    public String bank_name;
    public String lawer_id;
    public String lawer_name;
    /**
     * The creation time is stored as received, with no parsing.
     */
    public String createtime;

}
