// Stand-in for ShareSDK (not available from a package registry): only the members this app calls.
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {

	public static final String NAME = "WechatFavorite";
}
