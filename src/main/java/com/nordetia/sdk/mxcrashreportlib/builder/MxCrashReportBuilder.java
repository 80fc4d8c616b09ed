/*
 * Mutable holder for one crash report: a message, the exception and its thread, and custom
 * key-value pairs, with setters returning the same instance for chaining. The build method passes
 * it to an executor that reads it back through the getters.
 */
package com.nordetia.sdk.mxcrashreportlib.builder;

import java.util.HashMap;
import java.util.Map;

public class MxCrashReportBuilder
{
	private final Map<String, String> customData = new HashMap<String, String>();
	
	private String message;
	private Throwable uncaughtException;
	private Thread uncaughtExceptionThread;


	public void build(MxCrashReportExecutor executor)
	{
		executor.execute(this);
	}
	
	/**
	 * Returns the live map, so changes made by the caller show up in the report.
	 */
	public Map<String, String> getCustomData()
	{
		return customData;
	}
	
	public String getMessage()
	{
		return message;
	}
	
	public Throwable getUncaughtException()
	{
		return uncaughtException;
	}
	
	public Thread getUncaughtExceptionThread()
	{
		return uncaughtExceptionThread;
	}

	
	public MxCrashReportBuilder setCustomData(String key, String value)
	{
		customData.put(key, value);
		return this;
	}
	
	/**
	 * Copies all entries and replaces the values of keys already present; a null map throws.
	 */
	public MxCrashReportBuilder setCustomData(Map<String, String> data)
	{
		customData.putAll(data);
		return this;
	}
	
	public MxCrashReportBuilder setMessage(String message)
	{
		this.message = message;
		return this;
	}
	
	public MxCrashReportBuilder setUncaughtException(Throwable uncaughtException)
	{
		this.uncaughtException = uncaughtException;
		return this;
	}
	
	public MxCrashReportBuilder setUncaughtExceptionThread(Thread uncaughtExceptionThread)
	{
		this.uncaughtExceptionThread = uncaughtExceptionThread;
		return this;
	}


}
