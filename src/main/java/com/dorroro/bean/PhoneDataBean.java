/*
 * One call-log entry: the phone number and the call time, both kept as public strings.
 */
package com.dorroro.bean;

//通话记录

public class PhoneDataBean {
    public String getCall_phonenumber() {
        return call_phonenumber;
    }

    public void setCall_phonenumber(String call_phonenumber) {
        this.call_phonenumber = call_phonenumber;
    }

    public String getCall_datetime() {
        return call_datetime;
    }

    public void setCall_datetime(String call_datetime) {
        this.call_datetime = call_datetime;
    }

    public String call_phonenumber;
    public String call_datetime;
}
