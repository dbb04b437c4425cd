/*
 * Holds the completed-orders response: a result string and an array of completed-order entries.
 */
package com.dorroro.bean;

//已完成订单list返回数据
public class Finishorderbean {
    public String result;
    public FinishODataBean[] data;

    public String getResult() {
        return result;
    }

    public FinishODataBean[] getData() {
        return data;
    }
}
