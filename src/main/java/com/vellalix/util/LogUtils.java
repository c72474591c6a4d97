/*
 * Logs at error level, tagged with the passed object's simple class name, while the static flag is
 * true.
 */
package com.vellalix.util;

import android.util.Log;

public class LogUtils {
	private static boolean is=true;
	public static void e(Object object,String text){
		if(is){
			Log.e(object.getClass().getSimpleName(), text);
		}
	}
	
}
