/*
 * Gathers crash-report settings before build() turns them into a MxCrashReportConfiguration. The
 * constructor seeds the values from a MxCrashReportAnnotation on the given object's class when one
 * is present. The chained setters can then override any value, and build() passes this builder to
 * the configuration constructor, which reads each value through the getters. Values with no
 * annotation and no setter call keep their Java defaults (null, false, 0), and headers come only
 * from setHttpHeaders because the annotation supplies none.
 */
package com.nordetia.sdk.mxcrashreportlib.config;

import com.nordetia.sdk.mxcrashreportlib.MxCrashReportField;
import com.nordetia.sdk.mxcrashreportlib.annotation.MxCrashReportAnnotation;
import com.nordetia.sdk.mxcrashreportlib.interceptor.IMxCrashReportInterceptorFactory;
import com.nordetia.sdk.mxcrashreportlib.sender.IMxCrashReportSenderFactory;
import com.nordetia.sdk.mxcrashreportlib.sender.MxCrashReportSenderHttp;

import java.lang.annotation.Annotation;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

/**
 * Builder to create {@link MxCrashReportConfiguration} instances.
 *
 */
public final class MxCrashReportConfigurationBuilder {

	/**
	 * Final, so both constructor branches assign it: the annotation's own type when the class is
	 * annotated, otherwise null.
	 */
	final Class<? extends Annotation> annotationType;

	private boolean isDispatchUncaughtExceptionToDefaultHandler = false;

	private MxCrashReportField[] customCrashReportFields;

	private String commitHttpUrl;
	private String basicAuthUserName;
	private String basicAuthPassword;
	/**
	 * Final and created empty, so getHttpHeaders never returns null and the configuration
	 * constructor always has a map to copy from.
	 */
	private final Map<String,String> httpHeaders = new HashMap<String,String>();
	private KeyStore keyStore;
	private Class<? extends IMxCrashReportInterceptorFactory> crashReportInterceptorFactoryClass;
	private Class<? extends IMxCrashReportSenderFactory> crashReportSenderFactoryClass;
	private MxCrashReportSenderHttp.Method httpMethod;
	private MxCrashReportSenderHttp.Type reportType;
	private int connectionTimeout;
	private int socketTimeout;

	/**
	 * Build MxCrashReportConfigurationBuilder
	 *
	 * @param annotated object whose class may carry a {@link MxCrashReportAnnotation}
	 * providing the initial settings.
	 */
	public MxCrashReportConfigurationBuilder(Object annotated) {

		// annotated must be non-null, because getClass() is called on it directly.
		final MxCrashReportAnnotation annotation = annotated.getClass().getAnnotation(MxCrashReportAnnotation.class);
		// Without the annotation, every setting except annotationType keeps its field default
		// until a setter changes it.
		if(annotation != null) {
			annotationType = annotation.annotationType();

			commitHttpUrl = annotation.commitHttpUrl();
			basicAuthUserName = annotation.basicAuthUserName();
			basicAuthPassword = annotation.basicAuthPassword();
			// Stored as the annotation returns it; the configuration constructor passes it through
			// FunctionalUtils.copy when build() runs.
			customCrashReportFields = annotation.customCrashReportFields();
			crashReportInterceptorFactoryClass = annotation.crashReportInterceptorFactoryClass();
			isDispatchUncaughtExceptionToDefaultHandler = annotation.isDispatchUncaughtExceptionToDefaultHandler();
			crashReportSenderFactoryClass = annotation.crashReportSenderFactoryClass();
			httpMethod = annotation.httpMethod();
			reportType = annotation.reportType();
			connectionTimeout = annotation.connectionTimeout();
			socketTimeout = annotation.socketTimeout();
		} else {
			annotationType = null;
		}
	}

	/**
	 * Each call reads the current values into a new configuration, so one builder can produce
	 * several, and setter calls made afterwards affect only configurations built later.
	 */
	public MxCrashReportConfiguration build() {
		return new MxCrashReportConfiguration(this);
	}

	public Class<? extends Annotation> getAnnotationType() {
		return annotationType;
	}

	public String getBasicAuthPassword() {
		return basicAuthPassword;
	}

	public String getBasicAuthUserName() {
		return basicAuthUserName;
	}

	public String getCommitHttpUrl() {
		return commitHttpUrl;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public Class<? extends IMxCrashReportInterceptorFactory> getCrashReportInterceptorFactoryClass() {
		return crashReportInterceptorFactoryClass;
	}

	public Class<? extends IMxCrashReportSenderFactory> getCrashReportSenderFactoryClass() {
		return crashReportSenderFactoryClass;
	}

	public MxCrashReportField[] getCustomCrashReportFields() {
		return customCrashReportFields;
	}

	public Map<String, String> getHttpHeaders() {
		// Returns the live map, not a copy, so changes made through it alter this builder and any
		// configuration built afterwards.
		return httpHeaders;
	}

	public MxCrashReportSenderHttp.Method getHttpMethod() {
		return httpMethod;
	}

	public boolean getIsDispatchUncaughtExceptionToDefaultHandler() {
		return isDispatchUncaughtExceptionToDefaultHandler;
	}

	public KeyStore getKeyStore() {
		return keyStore;
	}

	public MxCrashReportSenderHttp.Type getReportType() {
		return reportType;
	}

	public int getSocketTimeout() {
		return socketTimeout;
	}

	public MxCrashReportConfigurationBuilder setBasicAuthPassword(String basicAuthPassword) {
		this.basicAuthPassword = basicAuthPassword;
		return this;
	}

	public MxCrashReportConfigurationBuilder setBasicAuthUserName(String basicAuthUserName) {
		this.basicAuthUserName = basicAuthUserName;
		return this;
	}

	public MxCrashReportConfigurationBuilder setCommitHttpUrl(String commitHttpUrl) {
		this.commitHttpUrl = commitHttpUrl;
		return this;
	}

	public MxCrashReportConfigurationBuilder setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
		return this;
	}

	public MxCrashReportConfigurationBuilder setCrashReportInterceptorFactoryClass(Class<? extends IMxCrashReportInterceptorFactory> crashReportInterceptorFactoryClass) {
		this.crashReportInterceptorFactoryClass = crashReportInterceptorFactoryClass;
		return this;
	}

	public MxCrashReportConfigurationBuilder setCrashReportSenderFactoryClass(Class<? extends IMxCrashReportSenderFactory> crashReportSenderFactoryClass) {
		this.crashReportSenderFactoryClass = crashReportSenderFactoryClass;
		return this;
	}

	public MxCrashReportConfigurationBuilder setCustomCrashReportFields(MxCrashReportField[] customCrashReportFields) {
		// Keeps the given array reference as is; the copy through FunctionalUtils.copy happens
		// only in build().
		this.customCrashReportFields = customCrashReportFields;
		return this;
	}

	public MxCrashReportConfigurationBuilder setHttpHeaders(Map<String, String> httpHeaders) {
		// Clearing first makes the given map replace the earlier headers instead of merging with
		// them, and a null argument throws from HashMap.putAll.
		this.httpHeaders.clear();
		this.httpHeaders.putAll(httpHeaders);
		return this;
	}

	public MxCrashReportConfigurationBuilder setHttpMethod(MxCrashReportSenderHttp.Method httpMethod) {
		this.httpMethod = httpMethod;
		return this;
	}

	public MxCrashReportConfigurationBuilder setIsDispatchUncaughtExceptionToDefaultHandler(boolean isDispatchUncaughtExceptionToDefaultHandler) {
		this.isDispatchUncaughtExceptionToDefaultHandler = isDispatchUncaughtExceptionToDefaultHandler;
		return this;
	}

	public MxCrashReportConfigurationBuilder setKeyStore(KeyStore keyStore) {
		this.keyStore = keyStore;
		return this;
	}

	public MxCrashReportConfigurationBuilder setReportType(MxCrashReportSenderHttp.Type reportType) {
		this.reportType = reportType;
		return this;
	}

	public MxCrashReportConfigurationBuilder setSocketTimeout(int socketTimeout) {
		this.socketTimeout = socketTimeout;
		return this;
	}
}
