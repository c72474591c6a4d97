/*
 * Issues a GET to the given URL, turns the JSON reply into the constructor's class with Gson, and
 * passes it to the success listener. It adds the stored token as the only header when present and
 * replaces any retry policy with a fixed one. The static context, written by each constructor, is
 * what eL's listener uses to build its toast message.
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

public  class NormalPostResquestGet<T> extends Request<T> {

	Gson gson = new Gson();
	private Class<T> responseClass;
	private Response.Listener<T> mListener;
	private Map<String, String> mMap;
	private static Context context;
	private HashMap<String,String> headers;


	
	public NormalPostResquestGet(Context context, String url,
			Response.Listener<T> listener, Response.ErrorListener errorListener,
		 Class<T> clazz) {
		super(Request.Method.GET, url, errorListener);
		this.mListener = listener;
		// Overwrites the context shared by all instances. eL's listener reads it only when an
		// error arrives, and needs it to be non-null at that point.
		this.context = context != null ? context.getApplicationContext() : null;
		this.responseClass = clazz;
	}
	
	
	
	@Override
	public void setRetryPolicy(RetryPolicy retryPolicy) {
		// The argument is ignored, giving a 30000 ms initial timeout, one retry and a backoff
		// multiplier of 1.0, which is longer than the 20000 ms the POST requests use.
		super.setRetryPolicy(new DefaultRetryPolicy(30*1000, 1, 1.0f));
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

	/**
	 * With no stored token this returns Volley's default headers, as the POST classes do.
	 */
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		HashMap<String,String> map=null;
		if(!TextUtils.isEmpty(PrefUtils.getString("token", ""))){
			 map= new HashMap<>();
			map.put("token", PrefUtils.getString("token", ""));
			return map;
		}
		return super.getHeaders();
	}

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {

        Response<T> result;
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // Gson fills responseClass from the decoded text. Malformed JSON becomes a ParseError,
            // and an empty body gives a null success.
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
	@Override
	protected void deliverResponse(T response) {
        // Called only after parseNetworkResponse has returned a success for a request that was not
        // cancelled.
        mListener.onResponse(response);
	}
}
