/*
 * Saves a SharedPreferences.Editor for SettingsUtil, invoking apply() found once by reflection at
 * class load and using commit() when it is missing or throws.
 */
package com.ixletro.engine.utils;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class EditorCommitter {
	private static final Method applyMethod = findApplyMethod();
	private static Method findApplyMethod() {
		try {
			Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
			return cls.getMethod("apply");
		} catch (NoSuchMethodException unused) {
			// fall through
		}
		return null;
	}
	public static void applyOrCommit(SharedPreferences.Editor editor) {
		try {
			if (applyMethod != null) {
				// On success the method returns here, so commit() runs only on the fallback paths.
				applyMethod.invoke(editor, (Object[])null);
				return;
			}
		} catch (InvocationTargetException unused) {
			// fall through
		} catch (IllegalAccessException unused) {
			// fall through
		} catch (IllegalArgumentException unused) {
			// fall through
		}
		editor.commit();
	}
}
