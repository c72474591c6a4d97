/*
 * Wraps one private SharedPreferences file, looked up through the application context on every
 * call, with getters and setters for strings and booleans.
 */
package com.vellalix.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用偏好设置（登录令牌、商户信息、开关等），保存在 SharedPreferences 文件 "egcbusiness" 中
 */
public class PrefUtils {

	private static final String NAME = "egcbusiness";

	private static SharedPreferences getSp() {
		return AppactionUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static String getString(String key, String defValue) {
		return getSp().getString(key, defValue);
	}

	public static void putString(String key, String value) {
		// commit writes to storage before returning, so each put blocks the calling thread
		// briefly.
		getSp().edit().putString(key, value).commit();
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return getSp().getBoolean(key, defValue);
	}

	public static void putBoolean(String key, boolean value) {
		getSp().edit().putBoolean(key, value).commit();
	}

	/** 清除全部保存的设置（退出登录） */
	public static void clearAllCache() {
		// Removes every key in this file, whatever code stored it.
		getSp().edit().clear().commit();
	}
}
