/*
 * Holds a parsed response: a success flag and a list of adverts, each carrying one image path.
 */
package com.vellalix.bean;

import java.util.List;

/**
 * Splash advert list; the first entry's image is shown.
 */
public class AdvertBean {
	/**
	 * A primitive, so it reads false until set.
	 */
	private boolean isSucess;
	private List<AdvertValue> value;

	public boolean isSucess() {
		return isSucess;
	}

	public void setSucess(boolean isSucess) {
		this.isSucess = isSucess;
	}

	public List<AdvertValue> getValue() {
		return value;
	}

	public void setValue(List<AdvertValue> value) {
		this.value = value;
	}

	public static class AdvertValue {
		private String imgpath;

		public String getImgpath() {
			return imgpath;
		}

		public void setImgpath(String imgpath) {
			this.imgpath = imgpath;
		}
	}
}
