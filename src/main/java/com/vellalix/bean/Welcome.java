/*
 * Holds a result flag, read through isResult, and a list of image paths. The list stays null until
 * setPathlist runs.
 */
package com.vellalix.bean;

import java.util.List;

/**
 * Welcome-page images.
 */
public class Welcome {
	private boolean Result;
	private List<String> pathlist;

	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public List<String> getPathlist() {
		return pathlist;
	}

	public void setPathlist(List<String> pathlist) {
		this.pathlist = pathlist;
	}
}
