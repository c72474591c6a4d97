// Stand-in for the Ntalker customer-service chat SDK (not available from a package registry): only the members this app calls.
package com.mitenia.menu;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/** No chat can be opened here: startChat only checks its input and records the request. */
public class Ntalker {

	private static final int ERROR_NOT_INITIALIZED = 1;
	private static final int ERROR_NO_SITE_ID = 2;

	private static Ntalker instance;

	private boolean initialized;
	private String siteId;
	private String sdkKey;
	private boolean debug;
	private String lastSettingId;
	private String lastGroupName;
	private JSONObject lastItemParam;

	public static synchronized Ntalker getInstance() {
		if (instance == null) {
			instance = new Ntalker();
		}
		return instance;
	}

	/** Returns 0, or a non-zero code when siteId is empty. */
	public int initSDK(Context context, String siteId, String sdkKey) {
		this.initialized = true;
		this.siteId = siteId;
		this.sdkKey = sdkKey;
		return isEmpty(siteId) ? ERROR_NO_SITE_ID : 0;
	}

	public void enableDebug(boolean debug) {
		this.debug = debug;
	}

	public JSONObject getItemParam(String appgoodsinfo_type, String clientgoodsinfo_type, String goods_id,
			String goods_name, String goods_price, String goods_image, String goods_url, String goods_showurl) {
		JSONObject param = new JSONObject();
		try {
			param.put("appgoodsinfo_type", appgoodsinfo_type);
			param.put("clientgoodsinfo_type", clientgoodsinfo_type);
			param.put("goods_id", goods_id);
			param.put("goods_name", goods_name);
			param.put("goods_price", goods_price);
			param.put("goods_image", goods_image);
			param.put("goods_url", goods_url);
			param.put("goods_showurl", goods_showurl);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return param;
	}

	/** Returns 0 when the request was recorded, else a non-zero error code. */
	public int startChat(Context context, String sellerid, String settingid, String groupName,
			JSONObject itemparam, String erpparam) {
		if (!initialized) {
			return ERROR_NOT_INITIALIZED;
		}
		if (isEmpty(siteId)) {
			return ERROR_NO_SITE_ID;
		}
		lastSettingId = settingid;
		lastGroupName = groupName;
		lastItemParam = itemparam;
		if (debug) {
			Log.d("Ntalker", "chat request: site " + siteId + ", setting " + settingid + ", group " + groupName);
		}
		return 0;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
