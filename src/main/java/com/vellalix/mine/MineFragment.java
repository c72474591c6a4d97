/*
 * Builds the profile tab. It binds views, routes their clicks to other screens, fetches a points
 * balance, and shows a square avatar cut from a cached image. onCreateView reads userid, urlpath
 * and companyname from the "config" SharedPreferences. It sends a signed request through
 * MyAsyncTask and writes the parsed Yibi point value into a TextView on the UI thread. The avatar
 * path is stored in the field dir during view creation and read later when the avatar is clicked,
 * so that click depends on onCreateView having run. Logout clears two login flags in the same
 * preferences and stops JPush delivery.
 */
package com.vellalix.mine;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.vellalix.bean.Yibi;
import com.vellalix.egcbusiness.ImageShower;
import com.vellalix.egcbusiness.MainActivity;
import com.vellalix.egcbusiness.MainView;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.util.DownLoadConnect;
import com.vellalix.util.MD5Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MineFragment extends Fragment implements OnClickListener {

	private Button system_outButton;
	private TextView mynameTextView;
	private ImageView my_tx;
	private ImageView txImageView;
	private TextView makingImageView;
	private TextView bargainingImageView;
	private TextView take_overImageView;
	private TextView finishImageView;
	private String pathImage;

	private LinearLayout nameLayout;
	private LinearLayout datouxiangLayout;
	private LinearLayout all_orderLayout;
	private LinearLayout wealthLayout;
	private LinearLayout rechargeLayout;
	private LinearLayout favourableLayout;
	private LinearLayout viewLayout;
	private LinearLayout installLayout;
	private Bitmap mDownloadImage;
	private static final String CACHDIR = "ImgCach";
	private String dir;
	private String picPath;
	
	public  View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		final View myview = LayoutInflater.from(getActivity()).inflate(R.layout.tab03, null);
		datouxiangLayout = (LinearLayout) myview.findViewById(R.id.datouxiang);
		// txImageView and my_tx both look up R.id.my_tx, so they refer to the same view; clicks
		// come through txImageView and images are set through my_tx.
		txImageView = (ImageView) myview.findViewById(R.id.my_tx);
		all_orderLayout = (LinearLayout) myview.findViewById(R.id.all_order);
		makingImageView=(TextView) myview.findViewById(R.id.making);
		system_outButton = (Button) myview.findViewById(R.id.system_out);
		wealthLayout = (LinearLayout) myview.findViewById(R.id.wealth);
		rechargeLayout = (LinearLayout) myview.findViewById(R.id.recharge);
		favourableLayout = (LinearLayout) myview.findViewById(R.id.favourable);
		viewLayout = (LinearLayout) myview.findViewById(R.id.view);
		installLayout = (LinearLayout) myview.findViewById(R.id.install);
		mynameTextView=(TextView) myview.findViewById(R.id.my_name);
		final TextView my_yibiTextView=(TextView) myview.findViewById(R.id.my_yibi);
		my_tx=(ImageView) myview.findViewById(R.id.my_tx);
		txImageView.setOnClickListener(this);
		all_orderLayout.setOnClickListener(this);
		
		system_outButton.setOnClickListener(this);
		wealthLayout.setOnClickListener(this);
		rechargeLayout.setOnClickListener(this);
		favourableLayout.setOnClickListener(this);
		viewLayout.setOnClickListener(this);
		installLayout.setOnClickListener(this);
		datouxiangLayout.setOnClickListener(this);
		
		new DownLoadConnect(getActivity());
		// Missing keys default to "", so an absent urlpath gives the relative path
		// "/user/suplieruser/getuserpoint.html".
		SharedPreferences sp = getActivity().getSharedPreferences("config", getActivity().MODE_PRIVATE);
		pathImage = sp.getString("picturepath", "");
		String myname =sp.getString("companyname", "");
		String userid=sp.getString("userid", "");
			String urlpath = sp.getString("urlpath", "");
			String path = urlpath + "/user/suplieruser/getuserpoint.html";
			Map<String, String> map = new HashMap<String, String>();
			map.put("path", path);
			map.put("userid", userid);
			map.put("appid", "YOUR_APP_ID");
			// The signature is MD5 of "appid=<appid>&userid=<userid>", then MD5 again of that
			// digest string with the salt appended; the field order in MapUtils1 fixes the signed
			// text.
			MapUtils1 mapUtils = new MapUtils1("YOUR_APP_ID",userid);
			String signString = MD5Utils.MD5(mapUtils.toString());
			String finalSign = MD5Utils.MD5(signString + "YOUR_SIGN_SALT");
			map.put("sign", finalSign);
			new MyAsyncTask() {	//易币
				@Override
				protected void onPostExecute(String result) {
				System.out.println("-------易币--->>" + result);
				Yibi yibi =JsonTools.getperson(result , Yibi.class);
				if(yibi!=null){
					String yibi_number=yibi.getPoint();
					my_yibiTextView.setText(yibi_number);
				}
				
				}
			}.execute(map);
		mynameTextView.setText(myname+"");
	
//****************************头像
		File sdDir = null;
		String pathString = "";
    	boolean	sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		if (sdDir != null) {
			pathString = sdDir.toString();
		}

		// Gives "<storage root>/ImgCach/ImgCach.png", or "/ImgCach/ImgCach.png" when storage is
		// not mounted; kept in a field for the avatar click.
		dir = pathString + "/" + CACHDIR + "/" + CACHDIR + ".png";
		System.out.println("============>>"+dir.toString());
		
		Options options = new BitmapFactory.Options();
		// Subsampling by 5 decodes a much smaller bitmap, which is enough for the 61-pixel avatar
		// and uses less memory.
		options.inSampleSize=5;
		Bitmap b= BitmapFactory.decodeFile(dir,options);
	    // If the file is missing, b is null, centerSquareScaleBitmap returns null, and the
	    // ImageView gets a null bitmap.
	    Bitmap centerSquare = centerSquareScaleBitmap(b,61);	
		my_tx.setImageBitmap(centerSquare);
		
		return myview;

	}

	public class MapUtils1 {
		private String appid;
		private String userid;

		public MapUtils1(String appid, String userid) {
			this.appid = appid;
			this.userid=userid;
		}

		public String toString() {
			// For appid "a" and userid "7" this gives "appid=a&userid=7".
			return "appid=" + appid + "&userid="+userid;
		}
	}
	class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String>{

		@Override
		protected String doInBackground(Map<String, String>... params) {
			// Forwards userid, appid and sign as request parameters; "path" is used only as the
			// URL.
			Map<String, String> map = params[0];
			Map<String, String> params2 = new HashMap<String, String>();
			params2.put("userid", map.get("userid"));
			params2.put("appid", map.get("appid"));
			params2.put("sign", map.get("sign"));
			return HttpUtils.getJsonString(map.get("path"),params2, "utf-8");
		}}
	
	@Override
	public void onClick(View arg0) {
		
		// Dispatches on the clicked view's id; each bound layout or button has its own case.
		switch (arg0.getId()) {
		// 设置
		case R.id.install:
			Intent install = new Intent(getActivity(),SetActivity.class);
			startActivity(install);
			break;
		case R.id.view:
			Intent viewIntent = new Intent(getActivity(),IdeaActivity.class);
			startActivity(viewIntent);
			break;
		case R.id.favourable:
			Intent favouraIntent = new Intent(getActivity(),SubsidyActivity.class);
			startActivity(favouraIntent);
			break;
		case R.id.wealth:
			Intent wealthIntent = new Intent(getActivity(),WealthActivity.class);
			startActivity(wealthIntent);
			break;
		case R.id.recharge:
			Intent rechargeIntent = new Intent(getActivity(),RechargeActivity.class);
			startActivity(rechargeIntent);
			break;
		case R.id.datouxiang:
			Intent dt=new Intent(getActivity(),Account1Activity.class);
			startActivity(dt);
			

			break;
			//头像
		case R.id.my_tx:
			//取值,图片传值
			Intent intenttx=new Intent(getActivity(),ImageShower.class);
			// Hands the cached avatar path to ImageShower under "big_path", then finishes the host
			// activity.
			intenttx.putExtra("big_path",dir);
			startActivity(intenttx);
			getActivity().finish();
			break;

		case R.id.all_order:
			Intent orderIntent=new Intent(getActivity(),MainView.class);
			// Passes flag "1" as a string extra to MainView before finishing the current activity.
			orderIntent.putExtra("flag", "1");
			startActivity(orderIntent);
			getActivity().finish();
			
				break;
			
		case R.id.system_out:
			Intent intent=new Intent(getActivity(),MainActivity.class);
			startActivity(intent);
			// commit writes both login flags synchronously before finish, so the next screen sees
			// them cleared.
			SharedPreferences sp = getActivity().getSharedPreferences("config", getActivity().MODE_PRIVATE);
			Editor editor = sp.edit();
			editor.putBoolean("flagout", false);
			editor.putBoolean("flagland", false);
			editor.commit();
			getActivity().finish();
			
			//注销指定人的信息，不在接受信息
			JPushInterface.stopPush(getActivity().getApplicationContext());
			break;
		default:
			break;
		}
	}

	
	 /**
	  * Scales the bitmap so its shorter side equals edgeLength, then crops the centered square.
	  * For 200x100 with edge 61, longerEdge = 61*200/100 = 122, the scaled size is 122x61, and the
	  * crop starts at x=(122-61)/2=30, y=0, giving 61x61. It returns null for a null bitmap, for a
	  * non-positive edge, or if either create call throws. When either side is not larger than
	  * edgeLength, it returns the input unchanged, so the result may not be square.
	  */
	 public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
	       if (null == bitmap || edgeLength <= 0) {
	           return null;
	       }
	       
	       Bitmap result = bitmap;
	       int widthOrg = bitmap.getWidth();
	       int heightOrg = bitmap.getHeight();
	       
	       if (widthOrg > edgeLength && heightOrg > edgeLength) {
	           //压缩到一个最小长度是edgeLength的bitmap
	           int longerEdge = edgeLength * Math.max(widthOrg, heightOrg) / Math.min(widthOrg, heightOrg);
	           int scaledWidth = widthOrg > heightOrg ? longerEdge : edgeLength;
	           int scaledHeight = widthOrg > heightOrg ? edgeLength : longerEdge;
	           Bitmap scaledBitmap;
	           try{
	               scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
	           }
	           catch(Exception e){
	               return null;
	           }
	           //从图中截取正中间的正方形部分。
	           int xTopLeft = (scaledWidth - edgeLength) / 2;
	           int yTopLeft = (scaledHeight - edgeLength) / 2;
	           try{
	               result = Bitmap.createBitmap(scaledBitmap, xTopLeft, yTopLeft, edgeLength, edgeLength);
	               // Frees the scaled intermediate once the crop has been copied out; the caller's
	               // bitmap is not recycled.
	               scaledBitmap.recycle();
	           }
	           catch(Exception e){
	               return null;
	           }
	       }
	       return result;
	   }

	/**
	 * doInBackground stores the downloaded bitmap in mDownloadImage, and onPostExecute then shows
	 * it in my_tx on the UI thread. AsyncTask runs those two steps in that order, which makes the
	 * field handoff work.
	 */
	class downloadImageTask extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected void onPostExecute(Boolean result) {
                my_tx.setImageBitmap(mDownloadImage);
                System.out.println("result = " + result);
                super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        	super.onProgressUpdate(values);
        }

        @Override
        protected Boolean doInBackground(String... params) {
                System.out.println("[downloadImageTask->]doInBackground " + params[0]);

                mDownloadImage = HttpUtil.getNetWorkBitmap(params[0]);

                // Returns true whatever the download produced, so result does not show whether
                // mDownloadImage is null.
                return true;
        }

}}
