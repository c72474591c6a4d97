/*
 * Sends a JSON object as the request body and parses the reply into a JSONObject for the success
 * listener. Like the form-based requests, it adds the stored token as the only header when one
 * exists and forces a fixed retry policy. Its error listener takes its context from
 * AppactionUtils, so it does not depend on any request having been built.
 */
package com.jalralio.volley.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.vellalix.util.AppactionUtils;
import com.vellalix.util.LogUtils;
import com.vellalix.util.PrefUtils;
import com.vellalix.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NormalPostResquest02 extends JsonObjectRequest {


    /**
     * deliverResponse below is overridden to call this listener directly.
     */
    private Response.Listener<JSONObject> mListener;
    private HashMap<String, String> map;

    public NormalPostResquest02(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.mListener = listener;
    }

    public static Response.ErrorListener eL() {

        Response.ErrorListener mErrorListener = new Response.ErrorListener() {

            public void onErrorResponse(VolleyError error) {

                ToastUtils.ShowToast(VolleyErrorHelper.getMessage(error, AppactionUtils.getContext()));
            }
        };

        return mErrorListener;
    }

    @Override
    public void setRetryPolicy(RetryPolicy retryPolicy) {
        // The argument is ignored, so each request gets a 20000 ms initial timeout, one retry and
        // a backoff multiplier of 1.0.
        super.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (!TextUtils.isEmpty(PrefUtils.getString("token", ""))) {
            map = new HashMap<>();
            map.put("token", PrefUtils.getString("token", ""));
            return map;
        } else {
            return super.getHeaders();
        }
    }
    @Override
    public String getBodyContentType() {
        // getParamsEncoding defaults to UTF-8 in Volley, which gives "application/json;
        // charset=UTF-8".
        return "application/json; charset=" + getParamsEncoding();
    }
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result;
        try {
            // Decodes with the charset named in the Content-Type header, or with Volley's default
            // when the header names none.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // new JSONObject throws JSONException on an empty body or a top-level array, so those
            // replies become ParseErrors.
            result = Response.success(
                    new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException e) {
            LogUtils.e(this, "JSONException" + Response.error(new ParseError(e)));
            result = Response.error(new ParseError(e));
        }
        return result;
    }


    @Override
    protected void deliverResponse(JSONObject response) {
        mListener.onResponse(response);
    }


}
