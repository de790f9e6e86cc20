package com.zalridor.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * This utility class deals with all JSON related operations
 *
 */
public class JSONUtil {
	
	/**
	 * Gets the JSON representation from an Object
	 * @param object - instance of the class to serialize
	 * @return the JSON string of the object
	 */
	public static <T> String getJSONFromObject(T object) {
		Gson gson = new GsonBuilder().create();
		return gson.toJson(object);
	}

}
