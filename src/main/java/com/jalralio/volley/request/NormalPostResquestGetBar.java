/*
 * Issues a GET, parses the JSON reply into the constructor's class with Gson, and hands it to the
 * success listener, logging the raw body first. It sends the stored token as the only header when
 * present and forces a fixed retry policy. eL returns an error listener that shows a toast built
 * with the static context and hides an optional progress bar.
 */
package com.jalralio.volley.request;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.vellalix.util.LogUtils;
import com.vellalix.util.PrefUtils;
import com.vellalix.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class NormalPostResquestGetBar<T> extends Request<T> {

    Gson gson = new Gson();
    private Class<T> responseClass;
    private Response.Listener<T> mListener;
    private Map<String, String> mMap;
    private static Context context;
    private HashMap<String, String> headers;


    public NormalPostResquestGetBar(Context context, String url,
                                    Response.Listener<T> listener, Response.ErrorListener errorListener,
                                    Class<T> clazz) {
        super(Method.GET, url, errorListener);
        this.mListener = listener;
        // Every construction replaces this shared context, so the listener from eL uses the latest
        // instance's application context, which must be non-null when an error arrives.
        this.context = context != null ? context.getApplicationContext() : null;
        this.responseClass = clazz;
    }


    @Override
    public void setRetryPolicy(RetryPolicy retryPolicy) {
        // The argument is ignored, giving a 20000 ms initial timeout, one retry and a backoff
        // multiplier of 1.0.
        super.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
    }

    /**
     * 错误监听
     */
    public static Response.ErrorListener eL(final ProgressBar ivBar) {

        Response.ErrorListener mErrorListener = new Response.ErrorListener() {

            public void onErrorResponse(VolleyError error) {

                ToastUtils.ShowToast(VolleyErrorHelper.getMessage(error, context));
                // The bar is hidden only on error, and nothing in this class hides it on success.
                if (ivBar != null) {
                    ivBar.setVisibility(View.GONE);
                }
            }
        };
        return mErrorListener;
    }

    /**
     * Returns Volley's default headers when no token is stored; otherwise a map holding just the
     * token header.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> map = null;
        if (!TextUtils.isEmpty(PrefUtils.getString("token", ""))) {
            map = new HashMap<String, String>();
            map.put("token", PrefUtils.getString("token", ""));
            return map;
        }
        return super.getHeaders();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {

        Response<T> result;
        try {
            // Decodes with the charset named in the Content-Type header, or with Volley's default
            // when the header names none.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // The whole body is written to the error log on every reply, before parsing.
            LogUtils.e(this,"网变了jsonString"+jsonString);
            // Malformed JSON becomes a ParseError, while an empty body makes Gson return null,
            // which is delivered as a success.
            result = Response.success(
                    gson.fromJson(jsonString, responseClass),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JsonParseException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }
}
