/*
 * Immutable review record of six strings set by the constructor: an image id, a name, content, a
 * date, a time and a second text, contents.
 */
package com.dorroro.model;

public class WoDePingJia {
	/**
	 * A string, not an int resource id, so it cannot go straight to setImageResource.
	 */
	private String imgId;
	private String name;
	private String content;
	private String date;
	private String time;
	private String contents;

	public WoDePingJia(String imgId, String name, String content, String date, String time, String contents) {
		this.imgId = imgId;
		this.name = name;
		this.content = content;
		this.date = date;
		this.time = time;
		this.contents = contents;
	}
	public String getImgId() {
		return imgId;
	}
	public String getName() {
		return name;
	}
	public String getContent() {
		return content;
	}
	public String getDate() {
		return date;
	}
	public String getTime() {
		return time;
	}
	public String getContents() {
		return contents;
	}
}
