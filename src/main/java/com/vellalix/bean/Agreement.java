/*
 * Carries one string, the agreement text, with plain accessors; it is null until set.
 */
package com.vellalix.bean;

/**
 * Registration agreement, as HTML.
 */
public class Agreement {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
