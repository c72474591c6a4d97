/*
 * Loads a cached PNG from the external-storage root and uses it as the background of the layout's
 * RelativeLayout when the view is created. MapUtils formats an appid as an "appid=..." string.
 * MyAsyncTask takes a map holding a URL plus appid and sign, and requests JSON from that URL off
 * the UI thread.
 */
package com.vellalix.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class W3Fragment extends Fragment {
	private String pathImage;
	/**
	 * Stays null unless external storage reports MEDIA_MOUNTED, which leaves pathString as "".
	 */
	private File sdDir = null;
	private String pathString = "";
	private Bitmap bitmap;
	private static final String CACHDIR = "ImgCach";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.w3, container, false);

		RelativeLayout w3LinearLayout = (RelativeLayout) view.findViewById(R.id.w3_linear);

		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录

		}
		if (sdDir != null) {
			pathString = sdDir.toString();
		}

		// With storage unmounted the prefix is empty, so dir becomes "/ImgCach/egcw3.png" rather
		// than a path under the storage root.
		String dir = pathString + "/" + CACHDIR + "/" + "egcw3" + ".png";
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 1 decodes the image at full resolution.
		options.inSampleSize = 1;
		// BitmapFactory.decodeFile returns null when the file is absent or cannot be decoded, so
		// the drawable below can wrap a null bitmap.
		bitmap= BitmapFactory.decodeFile(dir,options);
		Drawable drawable = new BitmapDrawable(bitmap);
		w3LinearLayout.setBackgroundDrawable(drawable);
		
		return view;
	}
	public class MapUtils {
		private String appid;

		public MapUtils(String appid) {
			this.appid = appid;
		}

		public String toString() {
			// For appid "abc" this yields "appid=abc".
			return "appid=" + appid;
		}
	}

	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			// Only the first map is read; "path" is the target URL and is not sent as a parameter,
			// while appid and sign are forwarded.
			Map<String, String> map = params[0];
			Map<String, String> params2 = new HashMap<String, String>();
			params2.put("appid", map.get("appid"));
			params2.put("sign", map.get("sign"));
			return HttpUtils.getJsonString(map.get("path"), params2, "utf-8");
		}
	}
}
