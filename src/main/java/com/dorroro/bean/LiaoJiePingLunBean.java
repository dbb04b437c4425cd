/*
 * Wraps the array of reviews returned for a consulting user.
 */
package com.dorroro.bean;

//咨询人评价列表返回数据
public class LiaoJiePingLunBean {
    public LiaoJiePingLunDataBean[] data;

    public LiaoJiePingLunDataBean[] getData() {
        return data;
    }
}
