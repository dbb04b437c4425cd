/*
 * Holds one zlImg string, given at construction and replaceable later through its setter.
 */
package com.dorroro.model;

public class AnJianZiLiao {
	private String zlImg;

	public AnJianZiLiao(String zlImg ) {
		this.zlImg = zlImg;
	}
	public String getZlImg() {
		return zlImg;
	}
	public void setZlImg(String zlImg) {
		this.zlImg = zlImg;
	}
}
