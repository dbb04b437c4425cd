/*
 * Pairs an int xiaoXiImgId with a xiaoXiText string; the only constructor requires both, and
 * either can be replaced later through its setter.
 */
package com.dorroro.model;

public class XiaoXi {
	private int xiaoXiImgId;
	private String xiaoXiText;
	public XiaoXi(int xiaoXiImgId, String xiaoXiText ) {
		this.xiaoXiImgId = xiaoXiImgId;
		this.xiaoXiText = xiaoXiText;
	}
	public int getXiaoXiImgId() {
		return xiaoXiImgId;
	}
	public void setXiaoXiImgId(int xiaoXiImgId) {
		this.xiaoXiImgId = xiaoXiImgId;
	}
	public String getXiaoXiText() {
		return xiaoXiText;
	}
	public void setXiaoXiText(String xiaoXiText) {
		this.xiaoXiText = xiaoXiText;
	}
}
