/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.example.dianian.myapplication;

public final class Manifest {

    public static final class permission {

        public static final String JPUSH_MESSAGE = "com.example.dianian.myapplication.permission.JPUSH_MESSAGE";
    }
}
