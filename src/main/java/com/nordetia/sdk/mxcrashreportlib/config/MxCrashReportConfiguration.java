/*
 * Holds the crash-reporting settings: which report fields to collect, HTTP sending details (URL,
 * basic-auth credentials, headers, key store, method, report type, timeouts), the interceptor and
 * sender factory classes, and whether uncaught exceptions are also dispatched to the default
 * handler. The constructor takes every value from a MxCrashReportConfigurationBuilder; after that
 * each setter changes only this object and returns it so calls can be chained.
 * customCrashReportFields() falls back to a default field list when the field array is empty, and
 * the header map is exposed only as a read-only view.
 */
package com.nordetia.sdk.mxcrashreportlib.config;

import com.nordetia.sdk.mxcrashreportlib.MxCrashReportConstants;
import com.nordetia.sdk.mxcrashreportlib.MxCrashReportField;
import com.nordetia.sdk.mxcrashreportlib.interceptor.IMxCrashReportInterceptorFactory;
import com.nordetia.sdk.mxcrashreportlib.sender.IMxCrashReportSenderFactory;
import com.nordetia.sdk.mxcrashreportlib.sender.MxCrashReportSenderHttp;
import com.nordetia.sdk.mxcrashreportlib.utils.FunctionalUtils;

import java.io.Serializable;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Instances of this class represent the configuration used to customise
 * MxCrashReport.
 * </p>
 *
 */
public final class MxCrashReportConfiguration implements Serializable {

    /**
     * Fixed value, so serialized configurations are matched to this class by this number rather
     * than a computed one.
     */
    private static final long serialVersionUID = -6773078441609468694L;

    /**
     * Starts false; the constructor then overwrites it with the builder's value.
     */
    private boolean isDispatchUncaughtExceptionToDefaultHandler = false;

    private MxCrashReportField[] customCrashReportFields;

    private String commitHttpUrl;
    private String basicAuthUserName;
    private String basicAuthPassword;
    /**
     * Final and owned by this object: the constructor and setHttpHeaders copy entries into it, so
     * later changes to the builder's or a caller's map do not reach it.
     */
    private final Map<String, String> httpHeaders = new HashMap<String, String>();
    private KeyStore keyStore;
    private MxCrashReportSenderHttp.Method httpMethod;
    private MxCrashReportSenderHttp.Type reportType;
    /**
     * Both timeouts are copied from the builder, where they stay 0 unless the annotation or a
     * setter supplied a value.
     */
    private int connectionTimeout;
    private int socketTimeout;

    private Class<? extends IMxCrashReportInterceptorFactory> crashReportInterceptorFactoryClass;

    private Class<? extends IMxCrashReportSenderFactory> crashReportSenderFactoryClass;

    /**
     * Builds the configuration from the values held by the given builder.
     */
    public MxCrashReportConfiguration(MxCrashReportConfigurationBuilder builder) {
        commitHttpUrl = builder.getCommitHttpUrl();
        basicAuthUserName = builder.getBasicAuthUserName();
        basicAuthPassword = builder.getBasicAuthPassword();
        // Unlike the other values, the field array goes through FunctionalUtils.copy instead of
        // being stored as the builder's reference.
        customCrashReportFields = FunctionalUtils.copy(builder.getCustomCrashReportFields());
        crashReportInterceptorFactoryClass = builder.getCrashReportInterceptorFactoryClass();
        isDispatchUncaughtExceptionToDefaultHandler = builder.getIsDispatchUncaughtExceptionToDefaultHandler();
        crashReportSenderFactoryClass = builder.getCrashReportSenderFactoryClass();
        keyStore = builder.getKeyStore();
        httpMethod = builder.getHttpMethod();
        reportType = builder.getReportType();
        connectionTimeout = builder.getConnectionTimeout();
        socketTimeout = builder.getSocketTimeout();
        // The builder's header map is a final field created at declaration, so it is never null
        // here.
        httpHeaders.putAll(builder.getHttpHeaders());
    }

    /**
     * If the developer has overridden customCrashReportFields, return the overriden value, otherwise return
     * the default report fields.
     *
     * @return Reports fields to collect
     */
    public List<MxCrashReportField> customCrashReportFields() {
        // Example: an empty array yields DEFAULT_REPORT_FIELDS, while an array holding
        // ANDROID_VERSION and USER_IP yields a fixed-size list view of exactly those two entries,
        // which the data factory checks with contains().
        final MxCrashReportField[] fields = getCustomCrashReportFields();
        return Arrays.asList(fields.length == 0 ? MxCrashReportConstants.DEFAULT_REPORT_FIELDS : fields);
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
        // Returns the stored array itself, so changing its elements changes what
        // customCrashReportFields() reports.
        return customCrashReportFields;
    }

    public Map<String, String> getHttpHeaders() {
        // Wraps the live map rather than a snapshot, so the view shows later setHttpHeaders calls
        // but rejects changes made through it.
        return Collections.unmodifiableMap(httpHeaders);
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

    public MxCrashReportConfiguration setBasicAuthPassword(String basicAuthPassword) {
        this.basicAuthPassword = basicAuthPassword;
        return this;
    }

    public MxCrashReportConfiguration setBasicAuthUserName(String basicAuthUserName) {
        this.basicAuthUserName = basicAuthUserName;
        return this;
    }

    public MxCrashReportConfiguration setCommitHttpUrl(String commitHttpUrl) {
        this.commitHttpUrl = commitHttpUrl;
        return this;
    }

    public MxCrashReportConfiguration setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
        return this;
    }

    public MxCrashReportConfiguration setCrashReportInterceptorFactoryClass(Class<? extends IMxCrashReportInterceptorFactory> crashReportInterceptorFactoryClass) {
        this.crashReportInterceptorFactoryClass = crashReportInterceptorFactoryClass;
        return this;
    }

    public MxCrashReportConfiguration setCrashReportSenderFactoryClass(Class<? extends IMxCrashReportSenderFactory> crashReportSenderFactoryClass) {
        this.crashReportSenderFactoryClass = crashReportSenderFactoryClass;
        return this;
    }

    /**
     * Stores the given array reference directly, without the FunctionalUtils.copy the constructor
     * applies.
     */
    public MxCrashReportConfiguration setCustomCrashReportFields(MxCrashReportField[] customCrashReportFields) {
        this.customCrashReportFields = customCrashReportFields;
        return this;
    }

    public MxCrashReportConfiguration setHttpHeaders(Map<String, String> httpHeaders) {
        // Clearing first makes the given map replace the existing headers instead of merging with
        // them.
        this.httpHeaders.clear();
        this.httpHeaders.putAll(httpHeaders);
        return this;
    }

    public MxCrashReportConfiguration setHttpMethod(MxCrashReportSenderHttp.Method httpMethod) {
        this.httpMethod = httpMethod;
        return this;
    }

    public MxCrashReportConfiguration setIsDispatchUncaughtExceptionToDefaultHandler(boolean isDispatchUncaughtExceptionToDefaultHandler) {
        this.isDispatchUncaughtExceptionToDefaultHandler = isDispatchUncaughtExceptionToDefaultHandler;
        return this;
    }

    public MxCrashReportConfiguration setKeyStore(KeyStore keyStore) {
        this.keyStore = keyStore;
        return this;
    }

    public MxCrashReportConfiguration setReportType(MxCrashReportSenderHttp.Type reportType) {
        this.reportType = reportType;
        return this;
    }

    public MxCrashReportConfiguration setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
        return this;
    }

}
