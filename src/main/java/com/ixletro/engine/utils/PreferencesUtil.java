/*
 * Typed put, get and remove on the "share_data" SharedPreferences file, opened from the
 * application context on each call and saved through EditorApplyHelper. Writes pick the setter by
 * the value's runtime type and reads pick the getter by the default's type, so a key must be read
 * with the type it was written with.
 */
package com.ixletro.engine.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixletro.engine.JoyApplication;

public class PreferencesUtil {
	
	public static void removeData(String key) {
		SharedPreferences.Editor editor = JoyApplication.getAppContext()
				   .getSharedPreferences("share_data", Context.MODE_PRIVATE)
				   .edit();
		editor.remove(key);
		EditorApplyHelper.applyOrCommit(editor);
		
	}
	
	public static void putData(String key, Object pValue) {
		SharedPreferences.Editor editor = JoyApplication.getAppContext()
							.getSharedPreferences("share_data",
										Context.MODE_PRIVATE).edit();
		
		if (pValue instanceof String) {
			editor.putString(key, (String)pValue);
		} else if (pValue instanceof Integer) {
			editor.putInt(key, (Integer)pValue);
		} else if (pValue instanceof Boolean) {
			editor.putBoolean(key, (Boolean)pValue);
		} else if (pValue instanceof Float) {
			editor.putFloat(key, (Float)pValue);
		} else if (pValue instanceof Long) {
			editor.putLong(key, (Long)pValue);
		} else {
			// Any other type, such as Double, is stored as its toString() text and must be read
			// back with a String default; a null value reaches this branch and throws
			// NullPointerException.
			editor.putString(key, pValue.toString());
		}
		EditorApplyHelper.applyOrCommit(editor);
	}
	
	public static Object getData(String key, Object pDefaultValue) {
		android.content.SharedPreferences preferences = JoyApplication.getAppContext()
									.getSharedPreferences("share_data", Context.MODE_PRIVATE);
		if (pDefaultValue instanceof String) {
			return preferences.getString(key, (String)pDefaultValue);
		} else if (pDefaultValue instanceof Integer) {
			return preferences.getInt(key, (Integer)pDefaultValue);
		} else if (pDefaultValue instanceof Boolean) {
			return preferences.getBoolean(key, (Boolean)pDefaultValue);
		} else if (pDefaultValue instanceof Float) {
			return preferences.getFloat(key, (Float)pDefaultValue);
		} else if (pDefaultValue instanceof Long) {
			return preferences.getLong(key, (Long)pDefaultValue);
		} else {
			// A null default or any unlisted type returns null without reading the file.
			return null;
		}
	}
}
