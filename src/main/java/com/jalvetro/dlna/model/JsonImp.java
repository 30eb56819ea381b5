package com.jalvetro.dlna.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Base of the classes sent as JSON: fields are the keys.
 */
public class JsonImp {

	public String toJson() {
		return new Gson().toJson(this);
	}

	/**
	 * Parses json into clazz; null for null, empty or malformed json.
	 */
	public static <T> T toObject(String json, Class<T> clazz) {
		try {
			return new Gson().fromJson(json, clazz);
		} catch (JsonParseException e) {
			return null;
		}
	}
}
