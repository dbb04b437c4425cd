/*
 * One area entry: an id and the areaname that ProvinceAdapter shows on each row.
 */
package com.dorroro.bean;

//省份/城市
public class ProvinceDataBean {
    public String id;
    public String areaname;

    public String getId() {
        return id;
    }

    public String getAreaname() {
        return areaname;
    }
}
