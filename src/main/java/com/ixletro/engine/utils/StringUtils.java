/*
 * Static string helpers: null-safe emptiness checks, an e-mail pattern test, trimming EditText
 * text, truncation, comma splitting and query-string building with URL-encoded pairs.
 */
package com.ixletro.engine.utils;

import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

	private static final Pattern EMAIL = Pattern
			.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

	/** null 或 "" */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	/** null 或只有空白 */
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isEmail(String s) {
		return s != null && EMAIL.matcher(s.trim()).matches();
	}

	public static boolean isEmailFormat(String s) {
		return isEmail(s);
	}

	/** 输入框去掉首尾空白的文字 */
	public static String getText(EditText edit) {
		return edit.getText().toString().trim();
	}

	/** 截取前 n 个字符 */
	public static String truncate(String s, int n) {
		// Null stays null; when s is longer than n, a negative n makes substring throw.
		return s == null || s.length() <= n ? s : s.substring(0, n);
	}

	/** 以逗号分隔的列表，去掉各项首尾空白，空项不要 */
	public static List<String> splitToList(String s) {
		List<String> list = new ArrayList<String>();
		if (s != null) {
			for (String part : s.split(",")) {
				if (part.trim().length() > 0) {
					list.add(part.trim());
				}
			}
		}
		return list;
	}

	/** base?k=v&k=v（URL 编码） */
	public static String buildUrl(String base, Map<String, String> params) {
		StringBuilder sb = new StringBuilder(base);
		// A base that already has a query continues it with "&": "x?a=1" with {b: c} gives
		// "x?a=1&b=c".
		char sep = base.indexOf('?') < 0 ? '?' : '&';
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
				sep = '&';
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
