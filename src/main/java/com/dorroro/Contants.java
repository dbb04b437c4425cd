/*
 * Holds shared string keys and a type value as non-final static fields that any code can read or
 * reassign.
 */
package com.dorroro;

/**
 * 定义常量类
 */
public class Contants {
    public static String PASS_KEY = "PASS_KEY_MAP";
    public static String INTENT_SECONDACTIVITY_KEY = "INTENT_SECONDACTIVITY_KEY_MAP";
    public static String MIMATYPE = "0";

}
