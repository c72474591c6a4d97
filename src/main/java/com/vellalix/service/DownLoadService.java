/*
 * Downloads a file from the URL in the intent's "path" extra to a fixed name on external storage.
 * Progress is shown in one notification, which on success is replaced by a notification that opens
 * the file with the package installer. onHandleIntent creates the notification manager and
 * builder, then hands the transfer to xUtils HttpUtils, whose callbacks keep posting under the
 * same id. The apkpath field is set in onSuccess before sendNotification02 runs, because that
 * method builds its install Intent from it. Both send methods reuse the one builder, so settings
 * made in one call carry into the next.
 */
package com.vellalix.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.vellalix.network.R;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

public class DownLoadService extends IntentService {

	/**
	 * One id for every notification this service posts, so each post replaces the last one and
	 * cancel removes whichever is showing.
	 */
	private static final int NOTIFICATION_ID = 1001;
	/**
	 * Assigned only in onHandleIntent; clearNotification and both send methods dereference these
	 * fields, so they need a handled intent first.
	 */
	private NotificationManager manager;
	private Notification.Builder builder;
	protected String apkpath;

	public DownLoadService() {
		super("DownloadService");
	}

	/**
	 * Creates an IntentService. Invoked by your subclass's constructor.
	 *
	 * @param name
	 *            Used to name the worker thread, important only for debugging.
	 */
	public DownLoadService(String name) {
		super(name);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		final String url = intent.getStringExtra("path");
		manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		builder = new Notification.Builder(this);
		try {
			String state = Environment.getExternalStorageState();
			// Without mounted external storage no download starts and no notification is posted;
			// only a toast appears.
			if (!state.equals(Environment.MEDIA_MOUNTED)) {
				Toast.makeText(this, "没找到sdcard!", Toast.LENGTH_SHORT).show();
			} else {
				HttpUtils http = new HttpUtils();
				final String path = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/egc_eeV279.apk";
			     clearNotification();
			     sendNotification("文件开始下载...","文件下载","文件开始下载");
			     // download runs in the background and reports through the callbacks below, so
			     // onHandleIntent returns right after starting it.
			     http.download(url, path, new RequestCallBack<File>() {

			    	 @Override
			    	 public void onSuccess(ResponseInfo<File> responseInfo) {
				    	 // Cancel the progress notification before posting the completion one.
				    	 clearNotification();
				    	 // Must be set before sendNotification02, which turns it into the install
				    	 // Uri.
				    	 apkpath = responseInfo.result.getAbsolutePath();
				    	 sendNotification02("下载完成", "示例应用", "下载完成,点击安装");
			    	 }
					 @Override
					 public void onLoading(long total, long current,
								boolean isUploading) {
				    	 super.onLoading(total, current, isUploading);
				    	 // Multiplying before dividing keeps long arithmetic from truncating to 0:
				    	 // current 2,500,000 of total 10,000,000 gives 250,000,000 / 10,000,000 =
				    	 // 25.
				    	 int percent = (int)(current * 100 / total);
				    	 sendNotification("文件下载", "示例应用最新版本下载", "下载进度:"+percent+"%");
					 }
					 @Override
					 public void onFailure(HttpException error, String msg) {
					    	 error.printStackTrace();
					    	 Toast.makeText(getApplicationContext(), "下载失败!", Toast.LENGTH_SHORT).show();
					 }
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clearNotification() {
		manager.cancel(NOTIFICATION_ID);
	}
	public void sendNotification(String ticker, String title, String text) {
		builder.setContentTitle(title).setContentText(text)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(), com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_fullview_night))
				.setSmallIcon(R.drawable.ic_launcher).setSubText("")
				.setTicker(ticker).setContentInfo("");
		Notification n = builder.build();
		manager.notify(NOTIFICATION_ID, n);
	}
	public void sendNotification02(String ticker, String title, String text) {
		builder.setContentTitle(title).setContentText(text)
				.setLargeIcon(BitmapFactory.decodeResource(getResources(), com.baidu.navisdk.R.drawable.nsdk_drawable_rg_ic_fullview_night))
				.setSmallIcon(R.drawable.ic_launcher).setSubText("")
				.setTicker(ticker).setContentInfo("");
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// A file Uri typed as an APK makes the view action open the system package installer.
		intent.setDataAndType(Uri.fromFile(new File(apkpath)),
				"application/vnd.android.package-archive");
		// With request code 0 and FLAG_UPDATE_CURRENT, a matching existing PendingIntent is kept
		// and its extras are replaced by this intent's.
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(pIntent);
		Notification n = builder.build();
		manager.notify(NOTIFICATION_ID, n);
	}
}
