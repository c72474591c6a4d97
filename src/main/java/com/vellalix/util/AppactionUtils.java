/*
 * Application subclass that sets up process-wide state at startup and schedules a relaunch after a
 * crash. onCreate starts the Alibaba SDK init, which runs asynchronously and registers cloud push
 * only if it succeeds. It then stores the context, a main-thread Handler and the instance in
 * static fields, loads a font from assets, and configures Universal Image Loader. Last, it
 * installs itself as the default uncaught-exception handler. CommonUtil and other classes read the
 * statics through getters that return null until onCreate has run.
 */
package com.vellalix.util;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.vellalix.egcbusiness.LandActivity;
import com.vellalix.mine.SysApplication;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class AppactionUtils extends Application implements Thread.UncaughtExceptionHandler {

	/**
	 * Created in onCreate on the main thread, so runnables posted to it run on the UI thread.
	 */
	private static Handler handler;
	private static Context context;
	private static AppactionUtils instance;
	private ImageLoaderConfiguration onfiguration;
	private Typeface typeface;

	@Override
	public void onCreate() {
		super.onCreate();
		// Returns at once; push registration happens later in the init callback.
		initOneSDK(this);
		context = this;
		handler = new Handler();
		// The cast holds because an Application's getApplicationContext returns the Application
		// object itself.
		instance=(AppactionUtils)getApplicationContext();
		// Loaded once here; getTypeface hands out this same object to every caller.
		typeface=Typeface.createFromAsset(instance.getAssets(), "FZLTXHK.ttf");
		onfiguration = ImageLoaderConfiguration.createDefault(this);
		AppactionUtils.context = this;
		 //初始化图片加载库
        initImageLoader(getApplicationContext());
		// Installed last, so a crash in any step above still goes to the default handler.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	public void initImageLoader(Context context) {
        // This configuration tuning is custom. You can tune every option, you may tune some of them,
        // or you can create default configuration by
        //  ImageLoaderConfiguration.createDefault(this);
        // method.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        // Load threads run one step below normal priority to leave CPU time for UI work.
        config.threadPriority(Thread.NORM_PRIORITY - 1);
        // Keeps one decoded bitmap per URI in memory rather than one per target size.
        config.denyCacheImageMultipleSizesInMemory();
        config.discCacheFileNameGenerator(new FileNameGenerator() {

			@Override
			public String generate(String imageUri) {
				// the disk cache takes only [a-z0-9_-] names, so the address itself can't be one
				return String.valueOf(imageUri.hashCode());
			}
		});
        // 50 * 1024 * 1024 = 52,428,800 bytes on disk; the memory cache below is given the same
        // size.
        config.discCacheSize(50 * 1024 * 1024); // 50 Mb
        // LIFO loads the most recently requested images first, such as those just scrolled into
        // view.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);

        config.writeDebugLogs(); // Remove for release app
        config.memoryCacheSize(50*1024*1024);
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());
}
	
	public static Handler getHandler() {
		return handler;
	}

	public static Context getContext() {
		return context;
	}

	public static AppactionUtils getInstance() {
		return instance;
	}

	public static void setInstance(AppactionUtils instance) {
		AppactionUtils.instance = instance;
	}
	public Typeface getTypeface() {
		return typeface;
	}
	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}
	/**
	 * 应用程序初始化
	 */
	private void initOneSDK(final Context applicationContext) {
		Log.w("TAG", "get App Package Name: "+applicationContext.getPackageName());
		/**
		 * 初始化onesdk
		 */
		AlibabaSDK.asyncInit(applicationContext,
				new InitResultCallback() {
					@Override
					public void onSuccess() {
						Log.d("TAG", "init onesdk success");
						// Push registration starts only after SDK init succeeds; after a failure
						// it is never attempted.
						initCloudChannel(applicationContext);
					}

					@Override
					public void onFailure(int code, String message) {
						Log.e("TAG", "init onesdk failed : " + message);
					}
				});
	}
	
	private void initCloudChannel(Context applicationContext) {
		// 获取消息推送服务
		final CloudPushService pushService = AlibabaSDK.getService(CloudPushService.class);
		 // 注册
	        pushService.setLogLevel(3);
		// On success the device id, UT device id and app key are only logged, not stored.
		pushService.register(applicationContext, new CommonCallback() {
			@Override
			public void onSuccess() {
				Log.i("TAG", "init CloudPushService success, device id: "
						+ pushService.getDeviceId() + ", UtDid: " + pushService.getUTDeviceId() +", Appkey: " + AlibabaSDK.getGlobalProperty("com.alibaba.app.appkey"));
			}

			@Override
			public void onFailed(String errorCode, String errorMessage) {
				Log.d("TAG", "init cloudchannel failed. errorcode:"
						+ errorCode + ", errorMessage:" + errorMessage);
			}
		});
	}

	/**
	 * The exception is only logged; recovery consists of scheduling LandActivity to open one
	 * second later and then calling SysApplication.exit.
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("TAG", "uncaught exception in thread " + thread.getName(), ex);
		Intent intent = new Intent(this, LandActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent restartIntent = PendingIntent.getActivity(
				this, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
		// RTC uses wall-clock time and does not wake a sleeping device.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,restartIntent); // 1秒钟后重启应用
		SysApplication.getInstance().exit();
	}
}
