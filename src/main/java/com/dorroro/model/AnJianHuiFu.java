/*
 * Holds one hfImg string, given at construction and replaceable through its setter.
 */
package com.dorroro.model;

public class AnJianHuiFu{
	private String hfImg;

	public AnJianHuiFu(String hfImg ) {
		this.hfImg = hfImg;
	}
	public String getHfImg() {
		return hfImg;
	}
	public void setHfImg(String hfImg) {
		this.hfImg = hfImg;
	}
}
