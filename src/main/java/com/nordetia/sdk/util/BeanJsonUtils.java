/*
 * Converts Java values to JSON text and JSON text back into beans, using reflection in both
 * directions. toJson picks a writer by runtime type: strings are escaped by quote, maps and arrays
 * recurse back through toJson for each value, collections are turned into arrays first, and any
 * other non-null object goes to beanToJson, which reads its public getters. fromJson parses one
 * JSON object, creates the target with its no-argument constructor and sets only the fields that
 * the class itself declares. listFromJson applies fromJson to each element of a JSON array. The
 * class keeps no state.
 */
package com.nordetia.sdk.util;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Json与bean转换工具类
 */
public final class BeanJsonUtils {


	static String booleanToString(Boolean value) {
		return value.toString();
	}

	static String numberToString(Number value) {
		return value.toString();
	}

	/**
	 * 将对象转换成Json字符串
	 * 
	 * @param obj
	 * @return
	 */
	public static String toJson(Object obj) {
		// Order matters: Map and Collection are tested before the array types, and Enum is tested
		// before the catch-all Object branch, so an enum becomes its quoted name rather than a
		// bean.
		String text;
		if (obj == null) {
			text = "null";
		} else if (obj instanceof String) {
			text = quote((String)obj);
		} else if (obj instanceof Boolean) {
			text = booleanToString((Boolean) obj);
		} else if (obj instanceof Number) {
			text = numberToString((Number) obj);
		} else if (obj instanceof Map) {
			text = mapToJson((Map<String, Object>) obj);
		} else if (obj instanceof Collection) {
			text = collectionToJson((Collection<Object>) obj);
		} else if (obj instanceof Object[]) {
			text = arrayToJson((Object[]) obj);
		} else if (obj instanceof int[]) {
			text = intArrayToJson((int[]) obj);
		} else if (obj instanceof boolean[]) {
			text = booleanArrayToJson((boolean[]) obj);
		} else if (obj instanceof long[]) {
			text = longArrayToJson((long[]) obj);
		} else if (obj instanceof float[]) {
			text =  floatArrayToJson((float[]) obj);
		} else if (obj instanceof double[]) {
			text =  doubleArrayToJson((double[]) obj);
		} else if (obj instanceof short[]) {
			text =  shortArrayToJson((short[]) obj);
		} else if (obj instanceof byte[]) {
			text =  byteArrayToJson((byte[]) obj);
		} else if (obj instanceof Enum) {
			// An enum is written as its constant's name.
			text = quote(((Enum<?>) obj).name());
		} else if (obj instanceof Object) {
			text = beanToJson(obj);
		} else {
			throw new RuntimeException("不支持的类型: " + obj.getClass().getName());
		}
		return text;
	}

	static String quote(String string) {
		// The 20 extra characters leave room for escape backslashes, so short strings usually need
		// no regrowth.
		StringBuilder sb = new StringBuilder(string.length() + 20);
		sb.append('"');
		for (int i = 0; i < string.length(); i += 1) {
			char c = string.charAt(i);
			switch (c) {
			case '\\':
			case '"':
				sb.append('\\');
				sb.append(c);
				break;
			// A forward slash is also escaped, so "a/b" becomes "a\/b", which JSON parsers read
			// back as the same string.
			case '/':
				sb.append('\\');
				sb.append(c);
				break;
			case '\b':
				sb.append("\\b");
				break;
			case '\t':
				sb.append("\\t");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\f':
				sb.append("\\f");
				break;
			case '\r':
				sb.append("\\r");
				break;
			default:
				sb.append(c);
			}
		}
		sb.append('"');
		return sb.toString();
	}

	static String collectionToJson(Collection<Object> col) {
		// A collection is written as an array, so a List holding 1 and "a" becomes [1,"a"].
		return toJson(col.toArray());
	}

	public static String mapToJson(Map<String, Object> map) {
		String text;
		if (map.isEmpty()) {
			text = "{}";
		} else {
			// The starting capacity allows about 16 characters per entry (size << 4), and the
			// builder grows if more are needed.
			StringBuilder builder = new StringBuilder(map.size() << 4);
			builder.append('{');
			for (String key : map.keySet()) {
				Object val = map.get(key);
				builder.append('"');
				builder.append(key);
				builder.append('"');
				builder.append(':');
				// Values recurse through toJson, so nested maps, lists and beans are written
				// inline.
				builder.append(toJson(val));
				builder.append(',');
			}
			// 这里不用担心，最后会多了一个“,”，因为上一个builder.append(',');在后面，
			// 而现在就把他变成“}”，所以是没问题的。
			builder.setCharAt(builder.length() - 1, '}');
			text = builder.toString();
		}
		return text;
	}

	/**
	 * Each primitive-array writer follows the same pattern: write "[", write every element
	 * followed by ",", then overwrite the last comma, so {1,2} goes "[1,2," to "[1,2]". The empty
	 * case is handled first because there would be no comma to replace.
	 */
	static String byteArrayToJson(byte[] arr) {
		String text;
		if (arr.length == 0) {
			text = "[]";
		} else {
			StringBuilder builder = new StringBuilder(arr.length << 4);
			builder.append('[');
			for (byte value : arr) {
				builder.append(Byte.toString(value));
				builder.append(',');
			}
			builder.setCharAt(builder.length() - 1, ']');
			text = builder.toString();
		}
		return text;
	}

	static String doubleArrayToJson(double[] arr) {
		String text;
		if (arr.length == 0) {
			text = "[]";
		} else {
			StringBuilder builder = new StringBuilder(arr.length << 4);
			builder.append('[');
			for (double value : arr) {
				builder.append(Double.toString(value));
				builder.append(',');
			}
			builder.setCharAt(builder.length() - 1, ']');
			text = builder.toString();
		}
		return text;
	}

	static String floatArrayToJson(float[] arr) {
		String text;
		if (arr.length == 0) {
			text = "[]";
		} else {
			StringBuilder builder = new StringBuilder(arr.length << 4);
			builder.append('[');
			for (float value : arr) {
				builder.append(Float.toString(value));
				builder.append(',');
			}
			builder.setCharAt(builder.length() - 1, ']');
			text = builder.toString();
		}
		return text;
	}

	static String intArrayToJson(int[] arr) {
		String text;
		if (arr.length == 0) {
			text = "[]";
		} else {
			StringBuilder builder = new StringBuilder(arr.length << 4);
			builder.append('[');
			for (int value : arr) {
				builder.append(Integer.toString(value));
				builder.append(',');
			}
			builder.setCharAt(builder.length() - 1, ']');
			text = builder.toString();
		}
		return text;
	}

	static String longArrayToJson(long[] arr) {
		String text;
		if (arr.length == 0) {
			text = "[]";
		} else {
			StringBuilder builder = new StringBuilder(arr.length << 4);
			builder.append('[');
			for (long value : arr) {
				builder.append(Long.toString(value));
				builder.append(',');
			}
			builder.setCharAt(builder.length() - 1, ']');
			text = builder.toString();
		}
		return text;
	}

	static String arrayToJson(Object[] arr) {
		String text;
		if (arr.length == 0) {
			text = "[]";
		} else {
			StringBuilder builder = new StringBuilder(arr.length << 4);
			builder.append('[');
			for (Object item : arr) {
				// Elements recurse through toJson, so a null element becomes null and nested
				// arrays become nested JSON arrays.
				builder.append(toJson(item));
				builder.append(',');
			}
			builder.setCharAt(builder.length() - 1, ']');
			text = builder.toString();
		}
		return text;
	}

	static String shortArrayToJson(short[] arr) {
		String text;
		if (arr.length == 0) {
			text = "[]";
		} else {
			StringBuilder builder = new StringBuilder(arr.length << 4);
			builder.append('[');
			for (short value : arr) {
				builder.append(Short.toString(value));
				builder.append(',');
			}
			builder.setCharAt(builder.length() - 1, ']');
			text = builder.toString();
		}
		return text;
	}

	static String booleanArrayToJson(boolean[] arr) {
		String text;
		if (arr.length == 0) {
			text = "[]";
		} else {
			StringBuilder builder = new StringBuilder(arr.length << 4);
			builder.append('[');
			for (boolean value : arr) {
				builder.append(Boolean.toString(value));
				builder.append(',');
			}
			builder.setCharAt(builder.length() - 1, ']');
			text = builder.toString();
		}
		return text;
	}

	/**
	 * 将JSONString转换成java对象
	 * 
	 * @param json
	 * @param clazz
	 * @return
	 */
	public static <T> T fromJson(final String json, final Class<T> clazz) {
		// Only a top-level JSON object is accepted. Any parse, construction or assignment error is
		// rethrown wrapped in a RuntimeException.
		JSONObject o;
		try {
			o = new JSONObject(json);
			@SuppressWarnings("rawtypes")
			Iterator iterator = o.keys();
			Map<String, Field> map = fieldsByName(clazz);
			T t = clazz.newInstance();
			while (iterator.hasNext()) {
				Object element = iterator.next();
				// 获取json字符串key对应的field对象
				Field field = map.get(element);
				if(field==null){
					// 跳过bean中未声明的字段
					continue;
				}
				field.setAccessible(true);
				Class<?> type = field.getType();
				Object object = optValue(o, field.getName(), type);
				// A null result or any value whose text is "null" (any case) is not assigned, so
				// the field keeps the value the constructor gave it. JSONObject.NULL prints as
				// "null", so {"name":null} leaves name untouched.
				if (object != null && !"null".equalsIgnoreCase(object.toString())) {
					field.set(t, object);
				}
			}
			return t;
		} catch (Throwable e) {
			throw new RuntimeException(e);
		}
	}

	/*
	 * 按字段类型从JSONObject中取值
	 */
	private static Object optValue(JSONObject o, String key, Class<?> type) {
		// isAssignableFrom runs from the field type toward the wrapper class, so an Object or
		// CharSequence field matches the String branch and receives text. Primitive types such as
		// int are not assignable from their wrappers, so primitive fields fall through to opt(),
		// which returns the raw parsed value; Field.set then unboxes it.
		if(type.isAssignableFrom(String.class)) {
			return o.optString(key);
		}else if (type.isAssignableFrom(Boolean.class)) {
			return o.optBoolean(key);
		} else if (type.isAssignableFrom(Integer.class)) {
			return o.optInt(key);
		} else if (type.isAssignableFrom(Double.class)) {
			return o.optDouble(key);
		} else if (type.isAssignableFrom(Long.class)) {
			return o.optLong(key);
		} else if (type.isAssignableFrom(Float.class)) {
			return (float) o.optDouble(key);
		} else if (type.isAssignableFrom(Short.class)) {
			// The cast keeps only the low 16 bits, so 70000 becomes 4464.
			return (short) o.optInt(key);
		} else {
			// Any other type gets the parsed value as-is, for example a JSONObject or JSONArray
			// for nested data. Assignment succeeds only if the field's type accepts that object.
			return o.opt(key);
		}
	}

	private static <T> Map<String, Field> fieldsByName(final Class<T> clazz) {
		// getDeclaredFields()返回类或接口声明的所有字段，包括公共、保护、默认（包）访问和私有字段，但不包括继承的字段
		Field[] fields = clazz.getDeclaredFields();

		Map<String, Field> fieldByName = new HashMap<String, Field>();
		for (Field field : fields) {
			fieldByName.put(field.getName(), field);
		}
		return fieldByName;
	}

	/**
	 * 将bean转Json字符串
	 * 
	 * @param bean
	 * @return
	 */
	public static String beanToJson(Object bean) {
		String text;
		if (bean == null) {
			text = "{}";
		} else {
			// getMethods returns public methods, including inherited ones.
			Method[] methods = bean.getClass().getMethods();
			StringBuilder sb = new StringBuilder(methods.length << 4);
			sb.append('{');
			for (Method method : methods) {
				try {
					String name = method.getName();
					String key = "";
					// Property names are derived from accessor names: getUserName gives userName,
					// getX gives x, and isActive gives active. When the second letter is also
					// upper case the name is kept, so getURL stays URL. getClass is excluded, and
					// methods with parameters are ignored.
					if (name.startsWith("get")) {
						key = name.substring(3);
						boolean isContinue = false;
						String[] continues = { "Class" };
						for (int j = 0, size = continues.length; j < size; j++) {
							if (continues[j].equals(key)) {
								isContinue = true;
							}
						}
						if (isContinue) {// 排除的名称
							continue;
						}
					} else if (name.startsWith("is")) {
						key = name.substring(2);
					}
					if (key.length() > 0 && Character.isUpperCase(key.charAt(0))
							&& method.getParameterTypes().length == 0) {

						if (key.length() == 1) {
							key = key.toLowerCase();
						} else if (!Character.isUpperCase(key.charAt(1))) {
							key = key.substring(0, 1).toLowerCase()
									+ key.substring(1);
						}

						// A getter that throws aborts the whole conversion with a RuntimeException
						// carrying its message.
						Object val = method.invoke(bean);
						sb.append('"');
						sb.append(key);
						sb.append('"');
						sb.append(':');
						sb.append(toJson(val));
						sb.append(',');
					}
				} catch (Exception e) {
					throw new RuntimeException("在将bean封装成JSON格式时异常："
							+ e.getMessage(), e);
				}
			}
			// 这里不用担心，最后会多了一个“,”，因为上一个sb.append(',');在后面，
			// 而现在就把他变成“}”，所以是没问题的。
			int len = sb.length();
			// A length of 1 means only "{" was written, because no getter qualified; in that case
			// the bean's toString() text is returned unquoted instead of "{}".
			if (len == 1) {
				text = bean.toString();
			} else {
				sb.setCharAt(sb.length() - 1, '}');
				text = sb.toString();
			}
		}
		return text;
	}

	public static <T> List<T> listFromJson(String jsonString, Class<T> clazz) {
		List<T> ts = new ArrayList<T>();
		try {
			if (!TextUtils.isEmpty(jsonString)) {
				JSONArray array = new JSONArray(jsonString);
				for (int i = 0; i < array.length(); i++) {
					// Each element is turned back into text and parsed again by fromJson. A null
					// or empty input gives an empty list, and on any failure the error is logged
					// and the elements converted so far are returned.
					ts.add(fromJson(array.getJSONObject(i).toString(), clazz));
				}
			}
		} catch (Throwable e) {
			Log.e("paysdk", "", e);
		}
		return ts;
	}
}
