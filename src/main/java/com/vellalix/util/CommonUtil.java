/*
 * Static helpers shared by activities and views. Resource lookups, the network check and UI-thread
 * posting go through AppactionUtils' static context and handler. They therefore work only after
 * the Application's onCreate has run. The two validators return their result and also show a toast
 * on failure, so callers need not report the error again. The photo dialog and the progress bars
 * cast the given Context to Activity, so they need an Activity. Camera and gallery results come
 * back to that activity's onActivityResult with request codes 0 and 1.
 */
package com.vellalix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vellalix.egcbusiness.R;
import com.vellalix.timecut.CountDownButtonHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtil {

	/*运行在UI线程*/
	public static void runOnUIThread(Runnable runnable){
		// The runnable is queued on the main looper and runs later, even when the caller is
		// already on the UI thread.
		AppactionUtils.getHandler().post(runnable);
	}
	/**
	 * 判断网络是否可用
	 */
	public static boolean isNetWork(){
		ConnectivityManager manager = (ConnectivityManager) AppactionUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		boolean flag=false;
		// getActiveNetworkInfo returns null when there is no default network; isAvailable also
		// rules out networks that cannot be connected.
		if(info != null && info.isAvailable()){	
		flag=true;
		}
		
		return flag;
	}
	/**
	 * 手机号验证
	 */
	public static boolean regexMobile(String str){
		boolean flagmobile=false;
		// Optional prefix 0, 86 or 17951, then a listed three-digit mobile prefix and eight more
		// digits. 13812345678 and 8613812345678 pass; 12012345678 fails because 12 is not listed.
		Pattern p = Pattern.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$");//验证手机号
        Matcher m = p.matcher(str);
		flagmobile=m.matches();
		if(!flagmobile){
			ToastUtils.ShowToast("请输入正确的手机号码格式");
		}
		return flagmobile;
	}
	public static boolean regexPasswords(String str){

		boolean pp=false;
		// Only letters, digits and !@#$%^& are allowed, and at least two of those three kinds must
		// appear. abc123 passes, abcdef fails with one kind, abc 123 fails on the space. There is
		// no length limit, and an empty string fails.
		Pattern p = Pattern.compile("^((?=.*?\\d)(?=.*?[A-Za-z])|(?=.*?\\d)(?=.*?[!@#$%^&])|(?=.*?[A-Za-z])(?=.*?[!@#$%^&]))[\\dA-Za-z!@#$%^&]+$");
        Matcher m = p.matcher(str);
		pp=m.matches();
		if(!pp){
			ToastUtils.ShowToast("密码格式不正确");
		}
		return pp;
	}
	/**
	 * 倒计时
	 */
	public static void getIndentityingCode(final Button Obtaincode){
		// The button, its label text, and the numbers 60 and 1 are handed to
		// CountDownButtonHelper, which drives the countdown.
		CountDownButtonHelper helper = new CountDownButtonHelper(Obtaincode, "获取验证码", 60, 1);
		helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
			
			@Override
			public void finish() {
				// Clicks are restored only when the helper reports it has finished.
				Obtaincode.setClickable(true);
				
			}
		});
		helper.start();
		
	}
	/**
	 * 获取String
	 */
	public static String getString(int resid){
		return AppactionUtils.getContext().getResources().getString(resid);
	}
	/**
	 * 获取Drawable
	 */
	public static Drawable getDrawable(int resid){
		return AppactionUtils.getContext().getResources().getDrawable(resid);
	}
	/**
	 * 获取color
	 */
	public static int getColor(int color){
		return AppactionUtils.getContext().getResources().getColor(color);
	}
	/**
	 * Stops at the first null or empty string and returns false; returns true when every entry has
	 * text, and also for an empty array.
	 */
	public static boolean edUtil(String[] edtstring){
		boolean z=true;
		for (int i = 0; i < edtstring.length; i++) {
			if(TextUtils.isEmpty(edtstring[i])){
				z=false;
			return z;
			}else{
				z=true;
			}
		}
		return z;
	}
	/**
	 * Enabled state and text colour change together: white when enabled, qianhui when disabled.
	 */
	public static void btUtil(Button btn, boolean flag) {
		if (flag) {
			btn.setEnabled(true);
			btn.setTextColor(getColor(R.color.white));
		} else {
			btn.setEnabled(false);
			btn.setTextColor(getColor(R.color.qianhui));
		}
	}
	/**
	 * 获取String数组
	 */
	public static String[] getStringArray(int resid){
		return AppactionUtils.getContext().getResources().getStringArray(resid);
	}
	/**
	 * 获取dimen
	 */
	public static float getDimen(int resid){
		return AppactionUtils.getContext().getResources().getDimension(resid);
	}
	 //从父类里移除子类
	public static void removeSelfFromParent(View child){
		// A null child, or a parent that is not a ViewGroup, leaves the tree unchanged.
		if(child != null){
			ViewParent parent = child.getParent();
			if(parent instanceof ViewGroup){
				ViewGroup group = (ViewGroup)parent;
				group.removeView(child);
			}
		}
	}
	/**
	 * 给textView设置图片大小
	 */
	public static void setDrawableSize(TextView tv,int drawable){
		Drawable drawable1 = getDrawable(drawable);
		// setCompoundDrawables draws nothing without bounds; these are fixed at 40x40 pixels, not
		// dp, and the drawable goes on the left.
		drawable1.setBounds(0,0,40,40);
		tv.setCompoundDrawables(drawable1,null,null,null);
	}

	private static AlertDialog mediaAlertDialog;
	public static Intent intent=null;
	public static Intent mediaUtils(final Context contenxt){
		View mediaview1 = LayoutInflater.from(contenxt).inflate(R.layout.madiadialog, null);
		AlertDialog.Builder addbuilder1 = new AlertDialog.Builder(contenxt);
		// Not cancelable, so back and outside touches leave it open; each of the three choices
		// dismisses it explicitly.
		addbuilder1.setCancelable(false);
		mediaAlertDialog=addbuilder1.create();
		mediaAlertDialog.setView(mediaview1, 0, 0, 0, 0);
		mediaAlertDialog.show();
		TextView take_photoTextView = (TextView) mediaview1.findViewById(R.id.take_photo);
		TextView pick_photoTextView = (TextView) mediaview1.findViewById(R.id.pick_photo);
		TextView quxiaoTextView = (TextView) mediaview1.findViewById(R.id.quxiao);
		quxiaoTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mediaAlertDialog.dismiss();
			}
		});
		take_photoTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					ContentValues values = new ContentValues();
					// Inserts an empty image row to obtain a Uri for the camera to write into. The
					// Uri is saved in prefs under photoUri because a camera given EXTRA_OUTPUT
					// returns no data, so the result handler must look it up there.
					Uri photoUri = ((Activity) contenxt).getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
					PrefUtils.putString("photoUri", String.valueOf(photoUri));
					((Activity) contenxt).startActivityForResult(intent, 0);
				}else{
					ToastUtils.ShowToast("内存卡不存在");
				}
				
				mediaAlertDialog.dismiss();
			}
		});
		pick_photoTextView.setOnClickListener(new View.OnClickListener() {
			// This field shadows the static intent, so a gallery pick leaves the value mediaUtils
			// reads unchanged.
			private Intent intent;
			@Override
			public void onClick(View v) {
				// Request code 1 for gallery picks, against 0 for the camera, lets
				// onActivityResult tell the two apart.
				intent=new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);// 打开文件管理
				((Activity) contenxt).startActivityForResult(intent, 1);
				mediaAlertDialog.dismiss();
			}
		});
		return intent;
	}
	/** 
	 * 加载本地图片 
	 * @param url 
	 * @return 
	 */  
    public static Bitmap getLoacalBitmap(String url) {  
         // Returns null for a missing file, and decodeStream also gives null for undecodable data.
         // The finally block closes the stream in every case.
         FileInputStream fis = null;
         try {  
              fis = new FileInputStream(url);  
              return BitmapFactory.decodeStream(fis); //把流转化为Bitmap图片       
              
         } catch (FileNotFoundException e) {  
              e.printStackTrace();  
              return null;  
         } finally {
              if (fis != null) {
                   try {
                        fis.close();
                   } catch (IOException e) {
                        e.printStackTrace();
                   }
              }
         }  
    }  
	/**加载图片进度条*/
	public static ProgressBar showProgressbar(Context context) {
		ProgressBar pb = new ProgressBar(context);
		// The side comes from DpAndPx.dip2px(context, 40). addContentView lays the spinner over
		// the existing content, and it is returned so the caller can hide or remove it.
		int height = DpAndPx.dip2px(context, 40);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(height, height);
		params.gravity = Gravity.CENTER;
		pb.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progressbar_my));
		((Activity)context).addContentView(pb, params);
		pb.setVisibility(View.VISIBLE);
		return pb;
	}
	/**加载图片进度条*/
	public static ProgressBar showProgressbarTop(Context context) {
		ProgressBar pb = new ProgressBar(context);
		// Unlike showProgressbar, the size is 40 raw pixels, and the spinner sits at the top with
		// a 50 px margin.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(40, 40);
		params.gravity = Gravity.TOP;
		params.topMargin=50;
		pb.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progressbar_my));
		((Activity)context).addContentView(pb, params);
		pb.setVisibility(View.VISIBLE);
		return pb;
	}
	public static int getScreenWidth(Context context){
		Screen s=new Screen(context);
		int width=s.getScreen();
		return width;
	}
	/**初始化 广告位的小圆点(图片ID)*/
	public static void setVpBIndicator(Context context,List<String> ims,LinearLayout group){
		   // One 15x15 px dot per entry with a 10 px gap, all enabled at first, so only the first
		   // dot ends up in the disabled state.
		   for (int i = 0; i < ims.size(); i++) {
				View v=new View(context);
				v.setEnabled(true);
				v.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_btn_blue_selector);
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(15, 15);
				params.rightMargin=10;
				v.setLayoutParams(params);
				group.addView(v);
		    }
		 //把第一个小园点设为白色不可用
		 if (group.getChildCount() > 0) {
			 group.getChildAt(0).setEnabled(false);
		 }
	}
	/**初始化 广告位的小圆点(图片ID)*/
	public static void setVpBIndicatorForDrawablepic(Context context,int size,LinearLayout group){
		   // Same as setVpBIndicator but driven by a count; a size of 0 or less adds no dots.
		   for (int i = 0; i < size; i++) {
				View v=new View(context);
				v.setEnabled(true);
				v.setBackgroundResource(com.baidu.navisdk.R.drawable.nsdk_drawable_common_btn_blue_selector);
				LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(15, 15);
				params.rightMargin=10;
				v.setLayoutParams(params);
				group.addView(v);
		    }
		 //把第一个小园点设为白色不可用
		 if (group.getChildCount() > 0) {
			 group.getChildAt(0).setEnabled(false);
		 }
	}
	private static String dir;
    /**
     * Only measures: returns DataCleanManager.getFolderSize for ImgCach under the external storage
     * root, or 0 if that call throws. Without mounted storage, pathDir stays empty and the path
     * becomes /ImgCach. Each call overwrites the static dir.
     */
    public static long clearCache() {
        File dirFile=null;//目录路径
        String pathDir = "";
        //判断sdcard是否存在
        boolean sdCardExist=Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
                //获取SD卡根目录
                dirFile=Environment.getExternalStorageDirectory();
        }
        //转换成字符串
        if(dirFile!=null){
                pathDir = dirFile.toString();
        }
        //拼接缓存目录的完整路径
        dir=pathDir+"/"+"ImgCach";
        File file = new File(dir);
        long data = 0;
        try {
			data = DataCleanManager.getFolderSize(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
    }
	
}
