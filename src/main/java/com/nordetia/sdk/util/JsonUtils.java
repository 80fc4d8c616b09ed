/*
 * Converts org.json arrays and objects into Java lists and maps. parseMapList feeds the text of
 * each array element through parseMap; errors are caught, so callers get an empty list or a null
 * map instead of an exception.
 */
package com.nordetia.sdk.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json相关工具类
 *
 */
public class JsonUtils {
	
	private static String prefixCode = "02";
	private static String fixedKey = "123456";
	private static String suffixCode = "00";
	
	/**
	 * 解析json格式的map列表
	 */
	public static ArrayList<Map<String, Object>> parseMapList(JSONArray jsonArray) {
		ArrayList<Map<String, Object>> objects = null;
		try {
			objects = new ArrayList<Map<String, Object>>();
			// A null array or a non-object element throws here, and the catch replaces the whole
			// result with an empty list, dropping entries already parsed.
			for (int i = 0; i < jsonArray.length(); i++) {
				Map<String, Object> obj = parseMap(jsonArray.getJSONObject(i).toString());
				objects.add(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
			objects = new ArrayList<Map<String, Object>>();
		}
		return objects;
	}
	
	/**
	 * 解析json格式的map
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> parseMap(String jsonStr) {
		JSONObject jsonObject;
		Map<String, Object> jsonMap = null;
		try {
			jsonObject = new JSONObject(jsonStr);
			Iterator<String> it = jsonObject.keys();
			jsonMap = new HashMap<String, Object>();
			while (it.hasNext()) {
				String key = it.next();
				// Nested objects and arrays stay as JSONObject or JSONArray values; only strings
				// pass through nullToEmpty.
				Object obj = jsonObject.get(key);
				if (obj instanceof String) {
					obj = StringUtils.nullToEmpty((String)obj);
				}
				jsonMap.put(key, obj);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Invalid JSON text gives null rather than an empty map.
			jsonMap = null;
		}
		return jsonMap;
	}
	
	/**
	 * 解析json格式的字符串列表
	 */
	public static ArrayList<String> parseStringList(JSONArray jsonArray) {
		ArrayList<String> objects = null;
		try {
			objects = new ArrayList<String>();
			for (int i = 0; i < jsonArray.length(); i++) {
				// Any failure likewise discards the earlier elements and returns an empty list.
				String obj = jsonArray.getString(i);
				objects.add(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
			objects = new ArrayList<String>();
		}
		return objects;
	}
	
}
