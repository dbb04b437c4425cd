/*
 * Pairs two strings, touXiangId and pingLun; the no-argument constructor leaves both null until
 * the setters run, while the other sets both at once.
 */
package com.dorroro.model;

public class ZiXun {
	private String  touXiangId;
	private String  pingLun;
	
	public ZiXun(){}
	
	public ZiXun(String touXiangId, String pingLun) {
		super();
		this.touXiangId = touXiangId;
		this.pingLun = pingLun;
	}
	public String getTouXiangId() {
		return touXiangId;
	}
	public void setTouXiangId(String touXiangId) {
		this.touXiangId = touXiangId;
	}
	public String getPingLun() {
		return pingLun;
	}
	public void setPingLun(String pingLun) {
		this.pingLun = pingLun;
	}
	
}
