/*
 * Holds a file path and an xUtils callback; uploadFiles posts the file as the multipart field
 * "file" to ConAPI.UPLOADFILE.
 */
package com.vellalix.util;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.vellalix.config.ConAPI;

import java.io.File;

/**
 * 上传一个文件到文件服务，结果交给回调
 */
public class UpLoadFileUtil {

	private static UpLoadFileUtil instance;
	private String filePath;
	private RequestCallBack<String> callBack;

	public UpLoadFileUtil(String filePath, RequestCallBack<String> callBack) {
		this.filePath = filePath;
		this.callBack = callBack;
		// Each construction replaces the static instance, so getInstance returns the latest task,
		// or null before any exists.
		instance = this;
	}

	/** 最近一次创建的上传任务 */
	public static UpLoadFileUtil getInstance() {
		return instance;
	}

	public void uploadFiles() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("file", new File(filePath));
		// The request runs asynchronously, and its results reach only the callback given here.
		new HttpUtils().send(HttpRequest.HttpMethod.POST, ConAPI.UPLOADFILE, params, callBack);
	}
}
