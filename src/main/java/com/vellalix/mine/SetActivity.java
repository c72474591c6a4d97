/*
 * Builds a settings hub on BaseActivity2's initView, getData and getLayoutID hooks. initView binds
 * the rows, clears a common cache and creates a Volley queue. getData depends on those views: it
 * wires the click handlers, reads the installed version code and name, shows the image cache size
 * and queues a version request. The response fills vb and newVersionCode, which the update row
 * reads later; until the response arrives, that row does nothing. Other rows open sub-screens or
 * clear the image cache, and the exit row clears preferences and closes every registered activity.
 */
package com.vellalix.mine;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.VersionBean;
import com.vellalix.egcbusiness.R;
import com.vellalix.service.DownLoadService;
import com.vellalix.util.CommonUtil;
import com.vellalix.util.DataCleanManager;
import com.vellalix.util.PackageUtils;
import com.vellalix.util.PrefUtils;
import com.jalralio.volley.request.NormalPostResquest;
import com.jalralio.volley.request.NormalPostResquestGet;

import egc.utils.UpdateVersionUtil;

import java.io.File;

public class SetActivity extends BaseActivity2 implements OnClickListener {

	private TextView tvtitle;
	private LinearLayout ll_back;
	private LinearLayout set1, set2, set3, systemoutLayout, set4, set5,
			setpaypasd, gengxin;
	private TextView clearTextView;
	private String dir;
	private int olderVersion;
	private String versionName;
	private String vb ="";
	private Notification notification;
	private AlertDialog.Builder builder;
	private AlertDialog.Builder builder2;
	private PackageUtils utils;
	protected String newVersionCode;
	protected int percent;
	/**
	 * Created in initView, used for the version request, and stopped in onDestroy.
	 */
	private RequestQueue mRequestQueue;
	@Override
	public void initView() {
		set1 = (LinearLayout) findViewById(R.id.set1);
		set2 = (LinearLayout) findViewById(R.id.set2);
		set3 = (LinearLayout) findViewById(R.id.set3);
		set4 = (LinearLayout) findViewById(R.id.set4);
		set5 = (LinearLayout) findViewById(R.id.set5);
		setpaypasd = (LinearLayout) findViewById(R.id.setpaypasd);
		gengxin = (LinearLayout) findViewById(R.id.gengxin);
		systemoutLayout = (LinearLayout) findViewById(R.id.systemout);
		clearTextView = (TextView) findViewById(R.id.clear);
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		tvtitle = (TextView) findViewById(R.id.tvtitle);
		tvtitle.setText("设置");
		CommonUtil.clearCache();
		mRequestQueue = Volley.newRequestQueue(this);
	}

	@Override
	public void getData() {
		ll_back.setOnClickListener(this);
		set1.setOnClickListener(this);
		set2.setOnClickListener(this);
		set3.setOnClickListener(this);
		set4.setOnClickListener(this);
		set5.setOnClickListener(this);
		setpaypasd.setOnClickListener(this);
		gengxin.setOnClickListener(this);
		systemoutLayout.setOnClickListener(this);
		PackageUtils utils = new PackageUtils(this);
		// Installed version code and name; the code is compared with the server's version when the
		// update row is clicked.
		this.olderVersion = utils.getVersionCode();
		this.versionName = utils.getVersionName();
		CacheData();
		getNewestVersin();
	}

	private void getNewestVersin() {

		// Volley delivers the response on the main thread; it stores the download URL and version
		// string, and errors go to the listener from NormalPostResquest.eL().
		Request<VersionBean> request = new NormalPostResquestGet<VersionBean>(this,"http://203.0.113.10:8081/egc/SystemMessage/GetVersionInfo?appid=1",
				new Response.Listener<VersionBean>() {

					@Override
					public void onResponse(VersionBean arg0) {
						vb = arg0.getValue().getDownload();
						newVersionCode = arg0.getValue().getVersion();
					}
				}, NormalPostResquest.eL(),
				VersionBean.class);
		mRequestQueue.add(request);
	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that happens before initView has created the queue.
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
	}

	private void CacheData() {
		// 统计缓存
		File sdDir = null;
		String pathString = "";
		// When external storage is not mounted, pathString stays empty and dir becomes "/ImgCach"
		// at the filesystem root.
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取跟目录
		}
		if (sdDir != null) {
			pathString = sdDir.toString();
		}
		dir = pathString + "/" + "ImgCach";
		File file = new File(dir);
		long data = 0;
		// Any failure while measuring the folder leaves the size at 0, and that zero is formatted
		// and shown.
		try {
			data = DataCleanManager.getFolderSize(file);
		} catch (Exception e) {

		}
		String datalenght = DataCleanManager.getFormatSize(data);
		clearTextView.setText(datalenght.toString());
	}

	@Override
	public int getLayoutID() {
		return R.layout.activity_set;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set1:
			Intent intent1 = new Intent(this, Account1Activity.class);
			startActivity(intent1);
			break;
		case R.id.set2:
			Intent intent2 = new Intent(this, PasswordActivity.class);
			startActivity(intent2);
			break;
		case R.id.set3:
			Intent intent3 = new Intent(this, RemindActivity.class);
			startActivity(intent3);
			break;
		case R.id.setpaypasd:
			Intent itPaytPsdSet = new Intent(this, SetPaypsdActivity.class);
			startActivity(itPaytPsdSet);
			break;
		case R.id.set4:
			// Deletes the dir computed in CacheData and shows the empty label without measuring
			// again.
			DataCleanManager.cleanCustomCache(dir);
			clearTextView.setText("暂无缓存");
			break;
		case R.id.set5:
			Intent intent5 = new Intent(this, AboutActivity.class);
			startActivity(intent5);
			break;
		case R.id.gengxin:
			UpdateVersionUtil uUtil = new UpdateVersionUtil();
			// Nothing happens until the version response has set newVersionCode; a non-numeric
			// value makes Integer.valueOf throw NumberFormatException.
			if (!TextUtils.isEmpty(newVersionCode)) {
				boolean oldhave;
				// Example: server version 12 against installed 11 gives oldhave true, while an
				// equal or lower version gives false; the dialog is shown in both cases with that
				// flag.
				if (Integer.valueOf(newVersionCode)>olderVersion) {
					oldhave = true;
				}else{
					oldhave = false;
				}
				AlertDialog.Builder dialogBuilder = uUtil.upDateVersion(SetActivity.this, oldhave,
						versionName, vb,DownLoadService.class);
				dialogBuilder.show();
				
			}
			break;
		case R.id.systemout:
			// Order matters: clearing all preferences first and then writing isLanded true keeps
			// that flag, while the reverse order would wipe it.
			PrefUtils.clearAllCache();
			PrefUtils.putBoolean("isLanded", true);
			// 销毁所有的Activity
			SysApplication.getInstance().exit();
			break;
		case R.id.ll_back:
			finish();
			break;
		default:
			break;
		}
	}

}
