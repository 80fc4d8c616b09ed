/*
 * Same typed store as PreferencesUtil, but on the separate "share_setting_data" file and saved
 * through EditorCommitter; put branches on the value's runtime type, get on the default's type.
 */
package com.ixletro.engine.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixletro.engine.JoyApplication;

/**
 * 设置工具
 * 
 */
public class SettingsUtil {
	
	public static void putSetting(String key, Object pValue) {
		SharedPreferences.Editor editor = JoyApplication.getAppContext()
							.getSharedPreferences("share_setting_data",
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
			// Unlisted types are saved as toString() text, and a null value throws
			// NullPointerException here.
			editor.putString(key, pValue.toString());
		}
		EditorCommitter.applyOrCommit(editor);
	}
	
	public static Object getSetting(String key, Object pDefaultValue) {
		android.content.SharedPreferences preferences = JoyApplication.getAppContext()
									.getSharedPreferences("share_setting_data", Context.MODE_PRIVATE);
		if (pDefaultValue instanceof String) {
			return preferences.getString(key, (String)pDefaultValue);
		} else if (pDefaultValue instanceof Integer) {
			return preferences.getInt(key, (Integer)pDefaultValue);
		} else if (pDefaultValue instanceof Boolean) {
			return preferences.getBoolean(key, (Boolean)pDefaultValue);
		} else if (pDefaultValue instanceof Float) {
			return preferences.getFloat(key, (Float)pDefaultValue);
		} else if (pDefaultValue instanceof Long) {
			// SharedPreferences getters throw ClassCastException when the key holds a different
			// type, e.g. a long read with an Integer default.
			return preferences.getLong(key, (Long)pDefaultValue);
		} else {
			// A null default or any unlisted type gives null.
			return null;
		}
	}
}
