/*
 * Sets this fragment's background from a cached image at external storage /ImgCach/egcw2.png,
 * decoded at full resolution. It also declares a one-field string builder in the 'appid=…' form.
 * It also declares an AsyncTask that posts appid and sign to the URL stored under the 'path' key.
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
import android.widget.LinearLayout;

import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class W2Fragment extends Fragment{
	
	private Bitmap bitmap;
	private String pathImage;
	private File sdDir = null;//sd卡目录
    private String pathString = "";//图片存储路径
    private static final String CACHDIR = "ImgCach";//缓存目录'ImgCach'
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.w2, container, false);
		//加载背景图片
		LinearLayout w2LinearLayout = (LinearLayout) view.findViewById(R.id.w2_linea);
		
		
		// With no mounted card sdDir stays null and pathString stays empty, so the path resolves
		// to /ImgCach/egcw2.png from the filesystem root.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断SD卡是否存在
		if (sdCardExist) {   
		    sdDir = Environment.getExternalStorageDirectory();//获取根目录
		}
		if (sdDir != null) {
			pathString = sdDir.toString();
		} 
		
		String dir = pathString+"/"
				+ CACHDIR
				+ "/"+"egcw2"
				+ ".png";
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		// decodeFile returns null when the file is missing or cannot be decoded; an inSampleSize
		// of 1 keeps the image at full size.
		bitmap = BitmapFactory.decodeFile(dir, options);
		Drawable drawable = new BitmapDrawable(bitmap);
		w2LinearLayout.setBackgroundDrawable(drawable);
		return view;
	}
	/**
	 * 自定义一个MapUtils类
	 *
	 */
	public class MapUtils{

		private String appid;

		public MapUtils(String appid) {
			this.appid = appid;
		}

		@Override
		public String toString() {
			return "appid=" + this.appid ;
		}

	}
	/**
	 * 自定义一个AsyncTask
	 *
	 */
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			// The URL is carried under 'path' and is not itself posted; only appid and sign are
			// sent.
			Map<String, String> map = params[0];
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("appid", map.get("appid"));
			map2.put("sign", map.get("sign"));
			return HttpUtils.getJsonString(
					map.get("path"), map2, "utf-8");
		}
	}

}
