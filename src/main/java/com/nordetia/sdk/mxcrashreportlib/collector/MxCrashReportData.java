/*
 * Stores crash report values as strings keyed by MxCrashReportField, keeping entries in the enum's
 * declared order, and converts itself to JSON through the JSON builder.
 */
package com.nordetia.sdk.mxcrashreportlib.collector;

import com.nordetia.sdk.mxcrashreportlib.MxCrashReportField;
import com.nordetia.sdk.mxcrashreportlib.builder.MxCrashReportDataJSONBuilder;
import com.nordetia.sdk.mxcrashreportlib.exception.MxCrashReportJSONException;

import java.util.EnumMap;

import org.json.JSONObject;

/**
 * 错误报告信息
 *
 */
public final class MxCrashReportData extends EnumMap<MxCrashReportField, String>
{
	private static final long serialVersionUID = 3679768527450129182L;

	public MxCrashReportData()
	{
		// EnumMap needs the key enum's class to size its storage and check keys.
		super(MxCrashReportField.class);
	}
	
	/**
	 * 根据字段， 获取key的value
	 * 
	 * @param key
	 * @return value
	 */
	public String getProperty(MxCrashReportField key)
	{
		// Returns null when the field was never set.
		return super.get(key);
	}

	/**
	 * 以json格式返回
	 * @return
	 * @throws MxCrashReportJSONException
	 */
	public JSONObject toJSON() throws MxCrashReportJSONException
	{
		return MxCrashReportDataJSONBuilder.buildJSONReport(this);
	}
}
