/*
 * Holds a bill response: total amount and order count as strings, plus an array of bill entries.
 */
package com.dorroro.bean;

//账单返回数据
public class BillBean {
    public String amount_count;
    public String order_count;
    public BillDataBean[] data;

    public String getAmount_count() {
        return amount_count;
    }

    public String getOrder_count() {
        return order_count;
    }

    public BillDataBean[] getData() {
        return data;
    }
}
