/*
 * Sends a POST whose params map becomes the form body, turns the JSON reply into an instance of
 * the constructor's class with Gson, and hands it to the success listener. A stored token, when
 * present, is the only header sent, and any retry policy is replaced by a fixed one. eL's listener
 * reads the static context when an error arrives, so it uses whichever instance was built last.
 */
package com.jalralio.volley.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.vellalix.util.PrefUtils;
import com.vellalix.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class NormalPostResquest<T> extends Request<T> {
	
	
	private HashMap<String, String> map;
	Gson gson = new Gson();
	private Class<T> responseClass;
	private Response.Listener<T> mListener;
	private Map<String, String> mMap;
	private static Context context;
	private HashMap<String,String> headers;


	public NormalPostResquest(Context context, String url,
			Response.Listener<T> listener, Response.ErrorListener errorListener,
			Map<String, String> map, Class<T> clazz) {
		super(Method.POST, url, errorListener);
		this.mListener = listener;
		this.mMap = map;
		// eL's listener needs this set to a non-null context before an error arrives, because
		// getMessage reads string resources through it.
		this.context = context == null ? null : context.getApplicationContext();
		this.responseClass = clazz;
	}

	
	@Override
	public void setRetryPolicy(RetryPolicy retryPolicy) {
		// The argument is ignored, so every request gets a 20000 ms initial timeout, one retry and
		// a backoff multiplier of 1.0.
		super.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
	}

	/**
	 * 错误监听
	 */
	public static Response.ErrorListener eL() {

		Response.ErrorListener mErrorListener = new Response.ErrorListener() {

			public void onErrorResponse(VolleyError error) {

				ToastUtils.ShowToast(VolleyErrorHelper.getMessage(error, context));
			}
		};
		
		return mErrorListener;
	}
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		if(!TextUtils.isEmpty(PrefUtils.getString("token", ""))){
			map = new HashMap<>();
			map.put("token", PrefUtils.getString("token", ""));
			return map;
		}else{
			return super.getHeaders();
		}

	}
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		// Volley form-encodes this map as the body, and a null or empty map sends no body.
		return mMap;
	}

	@Override
	protected void deliverResponse(T response) {
		mListener.onResponse(response);

	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {

		Response<T> result;	
			try {
				String jsonString = new String(response.data,
						HttpHeaderParser.parseCharset(response.headers));
				// An empty body makes Gson return null, which is still delivered as a success.
				result = Response.success(
						gson.fromJson(jsonString, responseClass),
						HttpHeaderParser.parseCacheHeaders(response));
			} catch (UnsupportedEncodingException e) {
				result = Response.error(new ParseError(e));
			} catch(JsonParseException e){
					result = Response.error(new ParseError(e));
				}
			return result;
		}
	}
