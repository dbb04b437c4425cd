/*
 * Wraps the array of in-progress order entries. This response has no result field.
 */
package com.dorroro.bean;

//进行中订单list返回数据
public class Successbean {
    public SuccessDataBean[] data;

    public SuccessDataBean[] getData() {
        return data;
    }
}
