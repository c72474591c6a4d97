package com.vellalix.config;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Shares a template to one platform. The link is the share page URL with the template id
 * appended.
 */
public class ShareSdk {

	/** QQ and QZone: the link goes in the title URL. */
	public static void showShare(Context context, String platform, boolean silent, String title,
			String url, String text, String imageUrl, String id) {
		OnekeyShare oks = build(platform, silent, title, text, imageUrl);
		oks.setTitleUrl(url + id);
		oks.show(context);
	}

	/** WeChat friends, Moments and Favorite: the link goes in the URL. */
	public static void showSharewechat(Context context, String platform, boolean silent, String title,
			String url, String text, String imageUrl, String id) {
		OnekeyShare oks = build(platform, silent, title, text, imageUrl);
		oks.setUrl(url + id);
		oks.show(context);
	}

	private static OnekeyShare build(String platform, boolean silent, String title, String text,
			String imageUrl) {
		OnekeyShare oks = new OnekeyShare();
		oks.setPlatform(platform);
		oks.setSilent(silent);
		oks.setTitle(title);
		oks.setText(text);
		oks.setImageUrl(imageUrl);
		return oks;
	}
}
