/*
 * Turns JSON text into Java objects through Gson: one instance of a caller-given class, a
 * Register, or a List whose element class is passed in. Each call builds its own Gson instance,
 * and no state is kept between calls.
 */
package com.vellalix.jsontools;

import com.vellalix.bean.Register;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JsonTools {
	
	public static <T> T getperson(String resultString ,Class<T> type) {
		System.out.println("f");
		Gson gson = new Gson();
		T person = gson.fromJson(resultString, type);
		return person;
	}
	//解析注册
	public static Register getRegister(String jsonString){
		Gson gson = new Gson();
		Type type = new TypeToken<Register>(){}.getType();
		Register register1 = gson.fromJson(jsonString, type);
		return register1;
	}
	
	public static <T> List<T> getPersons(String jsonString,Class<T> cls){
		List<T> list = new ArrayList<T>();
		Gson gson = new Gson();
		
		@SuppressWarnings("unchecked")
		T[] array = (T[]) gson.fromJson(jsonString, Array.newInstance(cls, 0).getClass());
		// The copy into ArrayList gives a resizable list, since Arrays.asList is fixed-size; a
		// null parse result yields a null list, not an empty one.
		list = array == null ? null : new ArrayList<T>(Arrays.asList(array));
		
		return list;	
	}
}
