/*
 * Immutable review entry of a name and content, the two strings ZiXunRenPingJiaAdapter shows on
 * each row.
 */
package com.dorroro.model;

public class ZiXunRenPingJia {
	private String name;
	private String content;

	public ZiXunRenPingJia(String name, String content) {
		this.name = name;
		this.content = content;
	}
	public String getName() {
		return name;
	}
	public String getContent() {
		return content;
	}
}
