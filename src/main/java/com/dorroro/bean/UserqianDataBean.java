/*
 * Holds the account balance, kept as a string in bal.
 */
package com.dorroro.bean;

//余额
public class UserqianDataBean {
    public String bal;

    public String getBal() {
        return bal;
    }
}
