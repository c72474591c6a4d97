// Stand-in for ShareSDK (not available from a package registry): only the members this app calls.
package cn.sharesdk.tencent.qzone;

public class QZone {

	public static final String NAME = "QZone";
}
