/*
 * Collects a supplier's verification form (name, phone, email, a product category and two uploaded
 * document images) and posts it to the server. Tapping an image area records the target in fromIR
 * and opens the media chooser. onActivityResult resolves the file path through doPhoto and posts
 * TO_UPLOAD_FILE to the handler, which runs upLoad. A successful upload stores the returned file
 * ID in PrefUtils under a key picked by fromIR. submitAuth later reads both IDs, plus the supplier
 * ID, coordinates and address from getData, and refuses to run until ClassForAuthActivity has
 * returned a category under GETCATE.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.activity.ClassForAuthActivity;
import com.vellalix.activity.HomeActivity;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.PhondeCodeBean;
import com.vellalix.bean.TokenBean;
import com.vellalix.util.CommonUtil;
import com.vellalix.util.LogUtils;
import com.vellalix.util.MyEdittextListener;
import com.vellalix.util.PrefUtils;
import com.vellalix.util.ToastUtils;
import com.vellalix.util.UpLoadFileUtil;
import com.jalralio.volley.request.NormalPostResquest;
import com.google.gson.Gson;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class AuthTwoActivity extends BaseActivity2 implements View.OnClickListener {
	/**
	 * Message code that the handler answers by running upLoad; it is the only code the handler
	 * acts on.
	 */
	protected static final int TO_UPLOAD_FILE = 4;
	private AlertDialog mediaAlertDialog;
	private Gson gson;
	private String categroydname;
	private static final int PHOTO_REQUEST_CAMERA = 1;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	private RequestQueue mRequestQueue;
	private static final int PHOTO_REQUEST_CUT = 7;// 结果
	private boolean shengfenBoolean = false;
	private boolean yingyeBoolean = false;
	private File tempFile;
	private ProgressDialog progressDialog;
	@ViewById
	ImageView shengfenimage, yingyeimage;
	@ViewById
	LinearLayout shengfenlay, yingyelay;
	@ViewById
	LinearLayout ll_cate;
	@ViewById(R.id.xuanzeprogressBar1)
	ProgressBar progressBar;
	@ViewById
	TextView companyname, authcompanyname, authaddress, catenumber;
	@ViewById
	TextView catestate;
	@ViewById
	LinearLayout cate;
	@ViewById
	EditText authname, authphone, authemail;
	@ViewById
	Button authsubmit;
	
	private String lng;
	private String lat;
	private String supplierid;
	private static final int SELECT_PIC_BY_TACK_PHOTO = 13;
	private static final int SELECT_PIC_BY_PICK_PHOTO = 14;
	private Bitmap bitmap;
	private String picPath;
	private Uri photoUri;
	// 联网的类
	RequestCallBack<String> call;
	// 请求返回来的信息
	private HashMap<String, String> map;
	/**
	 * UserFileID arrives as an untyped JSON number, which Gson maps to Double, so it is held as a
	 * double and trimmed to its integer part before storing.
	 */
	private double userFileId;
	// 监听EditText的类
	private MyEdittextListener edlistener;
	/**
	 * Runs upLoad on the main thread when onActivityResult sends TO_UPLOAD_FILE; any other message
	 * code is ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case TO_UPLOAD_FILE:
				upLoad();
				break;
			}
		}
	};
	/**
	 * Set by onClick to "shengfenzheng" or "yingyezhizhao" before the chooser opens; upLoad's
	 * success callback reads it to pick the preference key and ImageView, and if it is still empty
	 * a successful upload stores nothing.
	 */
	private String fromIR = "";
	private String FilePath = "";
	/**
	 * Stays empty until ClassForAuthActivity returns a category; onClick blocks submission while
	 * it is empty.
	 */
	private String categroydid = "";
	protected static final int GETCATE = 5;

	@Override
	public int getLayoutID() {

		return R.layout.authtwo;
	}

	/**
	 * The callback must be built first because it is handed to the UpLoadFileUtil constructor
	 * together with picPath, and only then is the upload started through getInstance.
	 */
	protected void upLoad() {
		call = new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				ToastUtils.ShowToast("上传失败");
				progressDialog.dismiss();
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				progressDialog.dismiss();
				String result = arg0.result;
				gson = new Gson();
				// The response is read as a TokenBean; the ID and path are used only when isSucess
				// is true, and the dialog has already been dismissed either way.
				TokenBean data = gson.fromJson(result, TokenBean.class);
				if (data.isSucess()) {

					LinkedHashMap<Object, Object> linkdata = (LinkedHashMap<Object, Object>) data
							.getValue();
					userFileId = (Double) linkdata.get("UserFileID");
					FilePath = (String) linkdata.get("FilePath");
					// String.valueOf on a double gives a string such as "123.0"; cutting at the
					// first '.' stores "123".
					String ss = String.valueOf(userFileId);
					if (fromIR.equals("shengfenzheng")) {
						PrefUtils.putString("LegalIDCardImgID",
								ss.substring(0, ss.indexOf(".")));
						BitmapUtils bitmapUtils = new BitmapUtils(
								AuthTwoActivity.this);
						bitmapUtils.display(shengfenimage, picPath);
					} else if (fromIR.equals("yingyezhizhao")) {
						PrefUtils.putString("BusinessLicenseImgID",
								ss.substring(0, ss.indexOf(".")));
						BitmapUtils bitmapUtils = new BitmapUtils(
								AuthTwoActivity.this);
						bitmapUtils.display(yingyeimage, picPath);
					}
				}
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				super.onLoading(total, current, isUploading);
				progressDialog.setMessage("图像上传中...");
				if (isUploading) {
					progressDialog.show();
				} else {
					progressDialog.dismiss();
				}

			}

		};
		new UpLoadFileUtil(picPath, call);
		UpLoadFileUtil.getInstance().uploadFiles();
	}

	@Override
	public void initView() {
		// The queue and dialog are created here because upLoad, submitAuth and onDestroy all use
		// them.
		mRequestQueue = Volley.newRequestQueue(this);
		progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setCancelable(false);
		
		// 给imageView设置了监听
		shengfenimage.setOnClickListener(this);
		shengfenlay.setOnClickListener(this);
		yingyeimage.setOnClickListener(this);
		yingyelay.setOnClickListener(this);
		authsubmit.setOnClickListener(this);
		ll_cate.setOnClickListener(this);

		// 监听输入框的编辑情况
		authname.addTextChangedListener(edttListener());
		authphone.addTextChangedListener(edttListener());
		authemail.addTextChangedListener(edttListener());
	}

	// 给三个edittext设置监听的类
	private MyEdittextListener edttListener() {
		edlistener = new MyEdittextListener() {
			@Override
			protected void doData() {
				String[] edts = { authname.getText().toString(),
						authphone.getText().toString(),
						authemail.getText().toString() };

				// CommonUtil.edUtil judges all three texts together, and the result switches
				// authsubmit on or off through CommonUtil.btUtil.
				if (CommonUtil.edUtil(edts)) {
					CommonUtil.btUtil(authsubmit, true);
				} else {
					CommonUtil.btUtil(authsubmit, false);
				}

			}
		};
		return edlistener;
	}

	@Override
	public void getData() {
		
		// These values come from earlier screens through PrefUtils and default to an empty string;
		// submitAuth sends them as they are.
		supplierid = PrefUtils.getString("supplierid", "");
		lat = PrefUtils.getString("lat", "");
		lng = PrefUtils.getString("lng", "");
		authcompanyname.setText(PrefUtils.getString("companyname", ""));
		authaddress.setText(PrefUtils.getString("authaddress", ""));
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK is -1, so the category picker's result code 10 never enters this branch; only
		// image picks do.
		if (resultCode == Activity.RESULT_OK) {
			picPath = doPhoto(requestCode, data);	
			PrefUtils.putString("picPath", picPath);
			BitmapFactory.Options option = new BitmapFactory.Options();
			// An inSampleSize of 2 decodes at half the width and height, so a 4000x3000 photo
			// becomes 2000x1500, a quarter of the pixels.
			option.inSampleSize = 2;
			bitmap = BitmapFactory.decodeFile(picPath, option);
			if (picPath != null) {
				handler.sendEmptyMessage(TO_UPLOAD_FILE);
			} else {
				ToastUtils.ShowToast("上传的文件路径出错");
			}
		}
		// ClassForAuthActivity reports a chosen category with result code 10; the id goes to
		// submission and the name is shown in catenumber.
		if(requestCode==GETCATE&&resultCode==10){
			Bundle bundle = data.getExtras();
			categroydid = bundle.getString("categroydid");
			categroydname = bundle.getString("categroydname") ;
			catenumber.setText(categroydname);
		}
	}

	/**
	 * 选择图片后，获取图片的路径
	 * 
	 * @param requestCode
	 * @param data
	 */
	private String doPhoto(int requestCode, Intent data) {
		// For request code 1 the Uri is taken from the result intent and saved to PrefUtils. For
		// any other code, the Uri saved by an earlier call (or an empty one) is reused. That Uri
		// is then looked up in MediaStore's DATA column to get a file path. The method returns ""
		// whenever the path cannot be accepted.
		if (requestCode == 1) {
			// 从相册中取图像数据
			if (data == null) {
				ToastUtils.ShowToast("选择图片文件出错1");
				return "";
			}
			photoUri = data.getData();
			PrefUtils.putString("photoUri", String.valueOf(photoUri));
			if (photoUri == null) {
				ToastUtils.ShowToast("选择图片文件出错2");
				return "";
			}
		}
		// The Uri is read back from PrefUtils, so the query always uses the most recently saved
		// value.
		Uri photstringUri = Uri.parse(PrefUtils.getString("photoUri", ""));
		String[] pojo = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(photstringUri, pojo, null,
				null, null);
		// If the query returns no cursor, picPath keeps whatever value it held before.
		if (cursor != null) {
			int columnIndex = cursor.getColumnIndexOrThrow(pojo[0]);
			cursor.moveToFirst();
			picPath = cursor.getString(columnIndex);
		}
		// Only paths ending in .png, .PNG, .jpg or .JPG are accepted; "a.jpeg" or "a.Jpg" is
		// rejected, and picPath becomes empty.
		if (!(picPath != null && (picPath.endsWith(".png")
				|| picPath.endsWith(".PNG") || picPath.endsWith(".jpg") || picPath
				.endsWith(".JPG")))) {
			ToastUtils.ShowToast("选择图片文件不正确");
			picPath = "";
		}
		return picPath;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Started with GETCATE so that onActivityResult can tell the category result apart from
		// image picks.
		case R.id.ll_cate:
			Intent it = new Intent(AuthTwoActivity.this,ClassForAuthActivity.class);
			startActivityForResult(it, GETCATE);
			break;
		// Each document has an image and a surrounding layout, and both do the same thing: they
		// record the target in fromIR and open the chooser.
		case R.id.shengfenimage:
			fromIR = "shengfenzheng";
			CommonUtil.mediaUtils(this);

			break;

		case R.id.shengfenlay:
			fromIR = "shengfenzheng";
			CommonUtil.mediaUtils(this);
			break;

		case R.id.yingyeimage:
			fromIR = "yingyezhizhao";
			CommonUtil.mediaUtils(this);

			break;
		case R.id.yingyelay:
			fromIR = "yingyezhizhao";
			CommonUtil.mediaUtils(this);

			break;

		case R.id.authsubmit:
			if(TextUtils.isEmpty(categroydid)){
				ToastUtils.ShowToast("请选择主营产品类别");
			}else{
				submitAuth();
			}
			break;
		}
	}

	/**
	 * The two image IDs are whatever upLoad last stored in PrefUtils, or empty if nothing was
	 * uploaded. The server's message is always shown, and HomeActivity opens only when isSucess is
	 * true.
	 */
	private void submitAuth() {
		HashMap<String, String> map = new HashMap<>();
		map.put("UserID", supplierid);
		map.put("Address", PrefUtils.getString("authaddress", ""));
		map.put("Lng", lng);
		map.put("Lat", lat);
		map.put("LegalName", authname.getText().toString());
		map.put("Tel", authphone.getText().toString());
		map.put("Email", authemail.getText().toString());
		map.put("CategoryID", categroydid);
		map.put("LegalIDCardImgID", PrefUtils.getString("LegalIDCardImgID", ""));
		map.put("BusinessLicenseImgID",
				PrefUtils.getString("BusinessLicenseImgID", ""));
		LogUtils.e(this, "网变了map"+map.toString());
		NormalPostResquest<PhondeCodeBean> request = new NormalPostResquest<PhondeCodeBean>(
				this.getApplicationContext(),
				"http://203.0.113.10:8081/egc/SupplierUser/SupplierUserApprove",
				new Response.Listener<PhondeCodeBean>() {
					@Override
					public void onResponse(PhondeCodeBean response) {
						ToastUtils.ShowToast(response.getValue());
						if( response.isSucess()){
							 startActivity(new Intent(AuthTwoActivity.this,
									HomeActivity.class));
						}
					}

				}, NormalPostResquest.eL(), map,
				PhondeCodeBean.class);
		mRequestQueue.add(request);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The dialog is dismissed here so it does not outlive the window it belongs to.
		progressDialog.dismiss();
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back opens AuthOneActivity_ explicitly and finishes this screen, and the key is still
		// passed to the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Intent intent = new Intent(this, AuthOneActivity_.class);
			startActivity(intent);
			finish();
			
		}
		return super.onKeyDown(keyCode, event);
	}

}
