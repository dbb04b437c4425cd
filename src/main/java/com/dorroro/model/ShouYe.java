/*
 * Holds three strings, BianHao, BiaoTi and JiaGe, as a plain value object; the empty constructor
 * lets a caller fill them later through the setters, while the other sets all three at once.
 */
package com.dorroro.model;

public class ShouYe {
	private String BianHao;
	private String BiaoTi;
	private String JiaGe;
	
	public ShouYe(){
		
	}
	
	public ShouYe(String bianHao, String biaoTi, String jiaGe) {
		super();
		BianHao = bianHao;
		BiaoTi = biaoTi;
		JiaGe = jiaGe;
	}
	public String getBianHao() {
		return BianHao;
	}
	public void setBianHao(String bianHao) {
		BianHao = bianHao;
	}
	public String getBiaoTi() {
		return BiaoTi;
	}
	public void setBiaoTi(String biaoTi) {
		BiaoTi = biaoTi;
	}
	public String getJiaGe() {
		return JiaGe;
	}
	public void setJiaGe(String jiaGe) {
		JiaGe = jiaGe;
	}
	
	
}
