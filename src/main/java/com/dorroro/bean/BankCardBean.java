package com.dorroro.bean;

//绑定银行卡求情返回数据
public class BankCardBean {
}
