/*
 * Writes a map of typed values into a named private SharedPreferences file and reads a whole file
 * back as a map. Both methods open the file through the Context given to the constructor.
 */
package nouse;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class LoginService {
	
	private Context context;
	
	public LoginService(Context context){
		this.context=context;
	}
	/**
	 * Each entry is put into one editor and all are written by the single commit. Values of any
	 * type other than Boolean, Integer, String, Long or Float, null included, are skipped without
	 * error.
	 */
	public  boolean saveSharePreferences(String path ,Map<String, Object> map){
		SharedPreferences sp = context.getSharedPreferences(path,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			String mapKey = entry.getKey();
			Object mapValue = entry.getValue();
                    if(mapValue instanceof Boolean){
                    	Boolean res = (Boolean) mapValue;
                    	ed.putBoolean(mapKey, res);
                    }else if(mapValue instanceof Integer){
                    	Integer res = (Integer) mapValue;
                    	ed.putInt(mapKey, res);
                    }else if(mapValue instanceof String){
                    	String res = (String) mapValue;
                    	ed.putString(mapKey, res);
                    }else if(mapValue instanceof Long){
                    	Long res = (Long) mapValue;
                    	ed.putLong(mapKey, res);
                    }else if(mapValue instanceof Float){
                    	Float res = (Float) mapValue;
                    	ed.putFloat(mapKey, res);
                    }
		 }
		return ed.commit();  //如果提交成功则返回true
	}
	   public Map<String, ?> readSharedPreferences(String path){
		   SharedPreferences sp = context.getSharedPreferences(path,
					Context.MODE_PRIVATE);
		   // getAll returns every stored key with its value, so callers must cast each value to
		   // the type it was saved as.
		   Map<String, ?> allMap = sp.getAll();
		   return allMap;
	   }

}
