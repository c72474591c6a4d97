/*
 * Turns a Volley error into a user-facing string from the app's resources. It chooses by error
 * type and, for some HTTP statuses, by an error field in the reply body.
 */
package com.jalralio.volley.request;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.vellalix.egcbusiness.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Class that handles some VolleyError parsing and returns a default message for
 * the user depending on the type of error
 */
public class VolleyErrorHelper {

	public static String getMessage(Object error, Context context) {
		// The checks run in order and the first match wins: timeout, then server or auth failure,
		// then network or no connection, then parse error, and otherwise the generic message.
		// Every branch reads resources through context.
		return error instanceof TimeoutError ? context.getResources().getString(
				R.string.generic_server_down) : isServerProblem(error) ? handleServerError(
				error, context) : isNetworkProblem(error) ? context.getResources().getString(
				R.string.notnet) : error instanceof ParseError ? context.getResources().getString(
						R.string.loginagain)
				: context.getResources().getString(R.string.generic_error);
	}

	private static boolean isNetworkProblem(Object error) {
		return (error instanceof NetworkError) || (error instanceof NoConnectionError);
	}

	private static boolean isServerProblem(Object error) {
		return (error instanceof ServerError) || (error instanceof AuthFailureError);
	}

	private static String handleServerError(Object err, Context context) {
		VolleyError error = (VolleyError) err;
		NetworkResponse response = error.networkResponse;
		String stringMessage;
		if (response != null) {
			// Only 404, 422 and 401 read the body, and any other status gets the server-down text.
			switch (response.statusCode) {
			case 404:
			case 422:
			case 401:
					
				try {
					Gson g =  new Gson();  
					// The body is decoded with the platform charset and read as a string map. For
					// example, a 401 with {"error":"expired"} returns "expired", while a body that
					// lacks the key or fails to parse falls back to the error's message.
					Map<String, String> result = g.fromJson(new String(response.data),  
					        new TypeToken<Map<String, String>>() {}.getType());
					if (result != null && result.containsKey("error")) {
						stringMessage = result.get("error");
					} else {
						stringMessage = error.getMessage();
					}
				} catch (Exception e) {
						e.printStackTrace();
						stringMessage = error.getMessage();
				}
				return stringMessage;
			default:
				return context.getResources().getString(R.string.generic_server_down);
			}
		}
		// Reached only when the error carries no network response.
		return context.getResources().getString(R.string.generic_error);
	}
}
