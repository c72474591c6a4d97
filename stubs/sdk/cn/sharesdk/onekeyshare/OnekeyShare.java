// Stand-in for ShareSDK (not available from a package registry): only the members this app calls.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

/**
 * One share request. Sharing to a social network cannot be done here: show() keeps the request
 * in {@link #lastShown} and tells the user that sharing is not available.
 */
public class OnekeyShare {

	/** The request most recently passed to show(), or null. */
	public static OnekeyShare lastShown;

	public String platform;
	public boolean silent;
	public String title;
	public String titleUrl;
	public String text;
	public String imageUrl;
	public String url;

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void show(Context context) {
		lastShown = this;
		Toast.makeText(context, "分享暂不可用", Toast.LENGTH_SHORT).show();
	}
}
