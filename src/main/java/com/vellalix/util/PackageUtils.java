/*
 * Reads this app's package info once, at construction, and serves its version code and name.
 */
package com.vellalix.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 当前安装包的版本号和版本名
 */
public class PackageUtils {

	private PackageInfo info;

	public PackageUtils(Context context) {
		try {
			info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// If the lookup fails, the empty PackageInfo makes the version code 0 and the name
			// null.
			info = new PackageInfo();
		}
	}

	public int getVersionCode() {
		return info.versionCode;
	}

	public String getVersionName() {
		return info.versionName;
	}
}
