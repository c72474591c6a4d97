// Stand-in for ShareSDK (not available from a package registry): only the members this app calls.
package cn.sharesdk.tencent.qq;

public class QQ {

	public static final String NAME = "QQ";
}
