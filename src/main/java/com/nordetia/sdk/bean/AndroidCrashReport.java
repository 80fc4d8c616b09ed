/*
 * Serializable bean for one crash report: a numeric id, the app id it belongs to, the crash log
 * text and its creation time, each read and written through plain getters and setters.
 */
package com.nordetia.sdk.bean;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

public class AndroidCrashReport implements Serializable {

	/**
	 * Fixed stream version id, so serialized reports stay readable as long as the field layout is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private Integer id;// 编号
	private String appId;// 应用ID
	private String crashContent;// 崩溃日志内容
	private Date createTime;// 创建时间

	public String getAppId() {
		return appId;
	}

	public String getCrashContent() {
		return crashContent;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public Integer getId() {
		return id;
	}

	public void parseJson(JSONObject json) {

	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setCrashContent(String crashContent) {
		this.crashContent = crashContent;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setId(Integer id) {
		this.id = id;
	}

}
