/*
 * Turns a filled-in builder into a report and uploads it: the data factory builds the report
 * fields, they are serialized to JSON and wrapped with the channel, partner id and app id, then
 * sent through the SDK request helper.
 */
package com.nordetia.sdk.mxcrashreportlib.builder;

import android.content.Context;

import com.nordetia.sdk.bean.ExceptionResult;
import com.nordetia.sdk.mxcrashreportlib.collector.MxCrashReportData;
import com.nordetia.sdk.mxcrashreportlib.collector.MxCrashReportDataFactory;
import com.nordetia.sdk.mxcrashreportlib.config.MxCrashReportConfiguration;
import com.nordetia.sdk.mxcrashreportlib.exception.MxCrashReportJSONException;
import com.nordetia.sdk.network.BaseCallback;
import com.nordetia.sdk.network.JsonResponse;
import com.nordetia.sdk.request.InitRequests;
import com.nordetia.sdk.util.BeanJsonUtils;
import com.nordetia.sdk.util.SdkUtils;

public final class MxCrashReportExecutor
{
	private final Context context;
	private final MxCrashReportConfiguration crashReportConfiguration;
	private final MxCrashReportDataFactory crashReportDataFactory;

	
	public MxCrashReportExecutor(Context context, MxCrashReportConfiguration crashReportConfiguration, MxCrashReportDataFactory crashReportDataFactory)
	{
		this.context = context;
		this.crashReportConfiguration = crashReportConfiguration;
		this.crashReportDataFactory = crashReportDataFactory;
	}

	/**
	 * 用于生产错误报告
	 * @param builder
	 */
	public void execute(MxCrashReportBuilder builder)
	{
		// 生成报告数据
		MxCrashReportData reportData = crashReportDataFactory.makeCrashReportData(builder);
		// 获取自定义字段
		crashReportConfiguration.customCrashReportFields();
		// If building the JSON fails, the exception is swallowed and nothing is sent.
		try
		{
			ExceptionResult result = new ExceptionResult();
			// The whole report travels as one JSON string inside the error-info field.
			result.setErrorinfos(reportData.toJSON().toString());
			
			result.setChannel("android");
			// Partner and app ids come from named properties read at send time.
			result.setPartnerid(SdkUtils.readProperty("PARTNER_ID"));
			result.setAppid(SdkUtils.readProperty("APP_ID"));
			// The callback ignores the response, so the upload result is not acted on.
			InitRequests.collectException(context, new BaseCallback<JsonResponse>() {

				@Override
				public void onCompletedUIBiz(JsonResponse response) {
				}
			}, BeanJsonUtils.toJson(result));
		}
		catch (MxCrashReportJSONException e)
		{
		}
	}
}
