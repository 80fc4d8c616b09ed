package com.nordetia.sdk.mxcrashreportlib.collector;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.nordetia.sdk.mxcrashreportlib.MxCrashReport;
import com.nordetia.sdk.mxcrashreportlib.MxCrashReportField;
import com.nordetia.sdk.mxcrashreportlib.builder.MxCrashReportBuilder;
import com.nordetia.sdk.mxcrashreportlib.config.MxCrashReportConfiguration;
import com.nordetia.sdk.mxcrashreportlib.utils.DeviceRuntimeUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * This class is responsible for retrieving and storing the data which
 * must be sent with the crash report.
 *
 * This class can also retrieve user data from a {@link Map} object
 * to include in the report.
 *
 */
public final class MxCrashReportDataFactory {

	private final Context context;
	private final MxCrashReportConfiguration crashReportConfiguration;
    private final Calendar fromDate;
    /**
	 * Map of user data to be sent in the crash reports
	 */
	private final Map<String,String> customParameters = new LinkedHashMap<String,String>();
	
	public MxCrashReportDataFactory(Context context, MxCrashReportConfiguration crashReportConfiguration, Calendar fromDate) {
		this.context = context;
		this.crashReportConfiguration = crashReportConfiguration;
        this.fromDate = fromDate;
	}

	/**
	 * @param reportBuilder builds the report to be sent.
	 * @return the collected crash report data.
	 */
	public MxCrashReportData makeCrashReportData(MxCrashReportBuilder reportBuilder){
		// The report is created outside the try so that any fields filled in before a failure are
		// still returned rather than lost.
		MxCrashReportData crashReportData = new MxCrashReportData();
		try {
			// If reading the field list throws a RuntimeException, every field is skipped,
			// including STACK_TRACE and REPORT_ID, and the empty data is returned.
			final List<MxCrashReportField> fields = crashReportConfiguration.customCrashReportFields();

			/*
			 * Populate MxCrashReportData according to MxCrashReportConfiguration.customCrashReportFields().
			 */
			try {
				// STACK_TRACE is always attempted, whatever the configured field list says. Each
				// field has its own try, so one failing source cannot drop the others.
				crashReportData.put(MxCrashReportField.STACK_TRACE, getStackTrace(reportBuilder.getMessage(), reportBuilder.getUncaughtException()));
			} catch (RuntimeException e) {
				MxCrashReport.log.e(MxCrashReport.LOG_TAG, "Error while retrieving STACK_TRACE data", e);
			}
			if (fields.contains(MxCrashReportField.ANDROID_VERSION)){
				try {
					crashReportData.put(MxCrashReportField.ANDROID_VERSION, Build.VERSION.RELEASE);
				} catch (RuntimeException e) {
					MxCrashReport.log.e(MxCrashReport.LOG_TAG, "Error while retrieving ANDROID_VERSION data", e);
				}
			}
			if (fields.contains(MxCrashReportField.PACKAGE_NAME)){
				try {
					crashReportData.put(MxCrashReportField.PACKAGE_NAME, context.getPackageName());
				} catch (RuntimeException e) {
					MxCrashReport.log.e(MxCrashReport.LOG_TAG, "Error while retrieving PACKAGE_NAME data", e);
				}
			}
			if (fields.contains(MxCrashReportField.PHONE_MODEL)){
				try {
					crashReportData.put(MxCrashReportField.PHONE_MODEL, Build.MODEL);
				} catch (RuntimeException e) {
					MxCrashReport.log.e(MxCrashReport.LOG_TAG, "Error while retrieving PHONE_MODEL data", e);
				}
			}
			if (fields.contains(MxCrashReportField.CUSTOM_DATA)){
				try {
					crashReportData.put(MxCrashReportField.CUSTOM_DATA, getCustomInformationString(reportBuilder.getCustomData()));
				} catch (RuntimeException e) {
					MxCrashReport.log.e(MxCrashReport.LOG_TAG, "Error while retrieving CUSTOM_DATA data", e);
				}
			}
			if (fields.contains(MxCrashReportField.USER_IP)){
				try {
					crashReportData.put(MxCrashReportField.USER_IP, DeviceRuntimeUtils.getLocalIpAddress());
				} catch (RuntimeException e) {
					MxCrashReport.log.e(MxCrashReport.LOG_TAG, "Error while retrieving USER_IP data", e);
				}
			}
			// A fresh random UUID is made on every call, so building data twice for the same crash
			// gives two different ids.
			crashReportData.put(MxCrashReportField.REPORT_ID, UUID.randomUUID().toString());
		} catch (RuntimeException e) {
			MxCrashReport.log.e(MxCrashReport.LOG_TAG, "Error while retrieving crash data", e);
		}
		return crashReportData;
	}


	/**
	 * Adds a custom data parameter with the given key and value.
	 * @param key of the data value to add to this collector.
	 * @param value string value of the data to add to this collector.
	 * @return the previous value of the specified data key, or null if it did not have one.
	 */
	public String putCustomData(String key, String value){
		// Entries keep their insertion order. Putting an existing key replaces the value but keeps
		// its first position.
		return customParameters.put(key, value);
	}

	/**
	 * Removes a custom data parameter with the given key.
	 * @param key of the data value to remove from this collector.
	 * @return the previous value associated with <tt>key</tt>, or <tt>null</tt>
	 *         if there was no mapping for <tt>key</tt>
	 */
	public String removeCustomData(String key){
		return customParameters.remove(key);
	}

	/**
	 * Retrieves the value for the given custom data key.
	 * @param key under which the desired data has been stored.
	 * @return the value of the given key, or null if not found.
	 */
	public String getCustomData(String key){
		return customParameters.get(key);
	}
	
	/**
	 * Removes all the custom data for this report. This list is appended to
	 * the ones built at runtime.
	 */
	public void clearCustomData(){
		customParameters.clear();
	}

	/**
	 * Merges the stored parameters with the per-report map, and per-report values win on equal
	 * keys. With a non-null per-report map, the merge goes into a HashMap copy, so the stored map
	 * is left unchanged but line order is no longer insertion order. A null value is printed as
	 * "null".
	 */
	private String getCustomInformationString(Map<String,String> customReportContent){
		StringBuilder customInfo = new StringBuilder();
		Map<String,String> reportConent = customParameters;
		if(customReportContent != null){
			reportConent = new HashMap<String,String>(reportConent);
			reportConent.putAll(customReportContent);
		}
		for(String currentKey : reportConent.keySet()){
			String currentVal = reportConent.get(currentKey);
			customInfo.append(currentKey).append(" = ");
			if (currentVal != null) {
				// The replacement text yields a literal backslash followed by n, which keeps each
				// entry on one line. For example "x\ny" becomes "key = x\\ny".
				currentVal = currentVal.replaceAll("\n", "\\\\n");
			}
			customInfo.append(currentVal).append("\n");
		}
		return customInfo.toString();
	}
	
	/**
     * Retrieves the complete stack trace of an exception in a String.
     *
     * @param message optional message written before the stack trace.
     * @param throwable The incoming exception for which we want the stack trace.
     * @return Returns a string corresponding to the full stack trace of an exception.
     */
	private String getStackTrace(String message, Throwable throwable){
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		
		// The message line is written only when it is non-empty, and it always comes before any
		// trace.
		if(message != null && !TextUtils.isEmpty(message)) {
		    pw.println(message);
        }

        // Walks the cause chain and prints each throwable's full trace in turn. A null throwable
        // leaves only the message.
        while(throwable != null) {
            throwable.printStackTrace(pw);
            throwable = throwable.getCause();
        }
		 
		final String stacktraceAsString = sw.toString();
		pw.close();
		return stacktraceAsString;
	}
	
}
