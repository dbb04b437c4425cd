/*
 * Wraps the array of bank-card entries returned by the card list request.
 */
package com.dorroro.bean;

//银行卡列表返回数据
public class GetBankBean {
    public GetBankDataBean[] data;

    public GetBankDataBean[] getData() {
        return data;
    }
}
