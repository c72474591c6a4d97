// Stand-in for ShareSDK (not available from a package registry): only the members this app calls.
package cn.sharesdk.wechat.moments;

public class WechatMoments {

	public static final String NAME = "WechatMoments";
}
