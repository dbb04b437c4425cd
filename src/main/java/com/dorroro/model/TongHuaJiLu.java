/*
 * Immutable pair of a call number and its time, both strings set once in the constructor.
 */
package com.dorroro.model;

public class TongHuaJiLu {
	private String num;
	private String time;

	public TongHuaJiLu(String num, String time) {
		this.num = num;
		this.time = time;
	}
	public String getNum() {
		return num;
	}
	public String getTime() {
		return time;
	}
}
