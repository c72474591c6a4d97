// Stand-in for ShareSDK (not available from a package registry): only the members this app calls.
package cn.sharesdk.wechat.friends;

public class Wechat {

	public static final String NAME = "Wechat";
}
