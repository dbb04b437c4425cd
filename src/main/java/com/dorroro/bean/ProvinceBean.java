/*
 * Holds a province or city list response: a result string and an array of area entries.
 */
package com.dorroro.bean;

//省份/城市列表返回数据
public class ProvinceBean {
    public String result;
    public ProvinceDataBean[] data;

    public String getResult() {
        return result;
    }

    public ProvinceDataBean[] getData() {
        return data;
    }
}
