/*
 * Immutable feedback record of a name, a date and content. All are strings fixed by the
 * constructor and exposed through getters only.
 */
package com.dorroro.model;

public class WenTiFanKiu {
	private String name;
	private String date;
	private String content;

	public WenTiFanKiu(String name, String date, String content) {
		this.name = name;
		this.date = date;
		this.content = content;
	}
	public String getName() {
		return name;
	}
	public String getDate() {
		return date;
	}
	public String getContent() {
		return content;
	}
}
