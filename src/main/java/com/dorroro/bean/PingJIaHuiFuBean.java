package com.dorroro.bean;

//评价回复返回数据
public class PingJIaHuiFuBean {
}
