/*
 * Fragment that shows a cached PNG from external storage as its layout background when the file
 * decodes, and otherwise keeps the layout's own background. It also holds a request task and an
 * appid string helper of the same shape as in the W2 fragment.
 */
package nouse;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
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
	private static final String CACHDIR = "ImgCach";
	private File sdDir = null;
	private String pathString = "";
	private Bitmap bitmap;
	private String pathImage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.w3, container, false);
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.w3_linear);
		// With mounted storage the path is <storage root>/ImgCach/egcw3.png; without it pathString
		// stays "" and the path is "/ImgCach/egcw3.png".
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
		}
		if (sdDir != null) {
			pathString = sdDir.toString();
		}
		String dir = pathString + "/" + CACHDIR + "/" + "egcw3" + ".png";
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 1 keeps the image at full resolution.
		options.inSampleSize = 1;
		bitmap = BitmapFactory.decodeFile(dir, options);
		// decodeFile gives null for a missing or unreadable file, and this check keeps the
		// inflated background in that case.
		if (bitmap != null) {
			layout.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
		return view;
	}

	class MyAsyncTask extends
			AsyncTask<Map<String, String>, Void, String> {

		@Override
		protected String doInBackground(Map<String, String>... params) {
			// A map must be passed: calling execute() with no argument makes this line throw. Only
			// appid and sign are forwarded, to the URL held in "path".
			Map<String, String> param = params[0];
			Map<String, String> param2 = new HashMap<String, String>();
			param2.put("appid", param.get("appid"));
			param2.put("sign", param.get("sign"));
			return HttpUtils.getJsonString(param.get("path"), param2);
		}
	}

	public class MapUtils {

		private String appid;

		public MapUtils(String appid) {
			this.appid = appid;
		}
		@Override
		public String toString() {
			// Example: appid "A" gives "appid=A".
			return "appid=" + appid;
		}
	}
}
