/*
 * PreferencesUtil calls this after each edit; the apply() Method is looked up once when the class
 * loads and reused on every call.
 */
package com.ixletro.engine.utils;

import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Editor触发方法的辅助类。
 * 存储数据时，优先通过反射调用Editor的apply()接口异步提交；
 * 如果该接口不存在或调用失败，就调用commit()同步提交数据。
 * 
 */
class EditorApplyHelper {
	/**
	 * Null when the Editor interface has no public apply(), and then every call goes straight to
	 * commit().
	 */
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
				// A null argument array means no arguments; if invoke throws one of the caught
				// exceptions, control drops to commit() below.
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
