/*
 * Wraps the array of law-firm entries returned by the firm list request.
 */
package com.dorroro.bean;

//律所列表返回数据
public class LvsuoBean {
    public LvsuoDataBean[] data;

    public LvsuoDataBean[] getData() {
        return data;
    }
}
