/*
 * Sends a POST with the params map as the form body, decodes the JSON reply into the constructor's
 * class with Gson, and passes it to the success listener. A stored token is sent as the only
 * header when present, and any retry policy is swapped for a fixed one. Its eL variant shows a
 * toast and hides a given progress bar, using the static context that the latest constructed
 * instance wrote.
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
import com.vellalix.util.PrefUtils;
import com.vellalix.util.ToastUtils;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class NormalPostResquestBar<T> extends Request<T> {


    Gson gson = new Gson();
    private Class<T> responseClass;
    private Response.Listener<T> mListener;
    private Map<String, String> mMap;
    private static Context context;
    private HashMap<String, String> headers;


    public NormalPostResquestBar(Context context, String url,
                                 Response.Listener<T> listener, Response.ErrorListener errorListener,
                                 Map<String, String> map, Class<T> clazz) {
        super(Method.POST, url, errorListener);
        this.mListener = listener;
        this.mMap = map;
        // All instances share this field, so each construction changes the context used by every
        // listener that eL has returned. It must be non-null when an error arrives.
        this.context = context == null ? null : context.getApplicationContext();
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
                // A null bar is allowed. The bar is hidden only on error, so the success path has
                // to hide it itself.
                if (ivBar != null) {
                    ivBar.setVisibility(View.GONE);
                }
            }
        };

        return mErrorListener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (!TextUtils.isEmpty(PrefUtils.getString("token", ""))) {
            Map<String, String> map = new HashMap<String, String>();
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
            // This method catches only UnsupportedEncodingException, so a JsonParseException from
            // Gson passes out of it. An empty body gives a null success.
            result = Response.success(
                    gson.fromJson(jsonString, responseClass),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));

        }
        return result;
    }
}
