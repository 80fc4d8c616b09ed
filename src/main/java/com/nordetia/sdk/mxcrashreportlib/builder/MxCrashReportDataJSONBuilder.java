/*
 * Turns a collected crash report into one JSONObject, using each field's name as its key.
 */
package com.nordetia.sdk.mxcrashreportlib.builder;

import com.nordetia.sdk.mxcrashreportlib.MxCrashReportField;
import com.nordetia.sdk.mxcrashreportlib.collector.MxCrashReportData;
import com.nordetia.sdk.mxcrashreportlib.exception.MxCrashReportJSONException;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 将崩溃报告转换为JSON：字段名为key；由 "k = v" 行组成的字段（自定义数据）转为嵌套对象
 */
public final class MxCrashReportDataJSONBuilder {

	public static JSONObject buildJSONReport(MxCrashReportData data) throws MxCrashReportJSONException {
		JSONObject json = new JSONObject();
		for (Map.Entry<MxCrashReportField, String> entry : data.entrySet()) {
			MxCrashReportField field = entry.getKey();
			String value = entry.getValue();
			try {
				// Fields holding key-value lines become a nested object, so the line "model = X1"
				// gives {"model":"X1"}. Lines without " = " after at least one character are
				// dropped. A null value takes the plain branch.
				if (field.containsKeyValueParis() && value != null) {
					JSONObject pairs = new JSONObject();
					for (String line : value.split("\n")) {
						int eq = line.indexOf(" = ");
						if (eq > 0) {
							// A repeated key keeps only its last value, because JSONObject.put
							// replaces the earlier one.
							pairs.put(line.substring(0, eq), line.substring(eq + 3));
						}
					}
					json.put(field.name(), pairs);
				} else {
					json.put(field.name(), value);
				}
			} catch (JSONException e) {
				// Any JSON failure aborts the whole report and names the field; no field is
				// skipped instead.
				throw new MxCrashReportJSONException("Could not create JSON object for key " + field, e);
			}
		}
		return json;
	}
}
