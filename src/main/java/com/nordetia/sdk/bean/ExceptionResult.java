/*
 * Request body of the exceptionCollect call: the partner, app and channel that identify the
 * sender, with the crash report itself as a JSON string in errorinfos.
 */
package com.nordetia.sdk.bean;

/**
 * 异常信息收集请求（exceptionCollect 请求体）
 */
public class ExceptionResult {

	private String appid;
	private String channel;
	private String errorinfos;// 崩溃报告（JSON字符串）
	private String partnerid;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getErrorinfos() {
		return errorinfos;
	}

	public void setErrorinfos(String errorinfos) {
		this.errorinfos = errorinfos;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}
}
