/*
 * Reads the SDK start-up configuration: firm name, the pay-method config array kept as JSON text,
 * latest version, plugin URL and two feature flags. Keys are read only when present, so absent
 * ones leave their fields null, and the flags default to false through optBoolean. A parse error
 * is logged and stops the later keys.
 */
package com.nordetia.sdk.response;

import android.util.Log;

import com.nordetia.sdk.bean.PayMethodConfig;
import com.nordetia.sdk.network.JsonResponse;
import com.nordetia.sdk.util.BeanJsonUtils;

import java.util.List;

import org.json.JSONObject;

public class SdkConfigResponse extends JsonResponse {

	private String configs;
	
	private String lastestVersion;
	
	private String pluginUrl;
	
	private boolean openSmallWindow;
	
	private boolean openShare;
	
	private String firmName;

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		if (json != null) {
			try {
				if (json.has("firmname")) {
					firmName = json.getString("firmname");
				}
				if (json.has("configs")) {
					// Stored as raw array text; parsePayMethods turns it into PayMethodConfig
					// objects when they are needed.
					this.configs = json.getJSONArray("configs").toString();
				}
				if (json.has("lastestVersion")) {
					this.lastestVersion = json.getString("lastestVersion");
				}
				if (json.has("pluginurl")) {
					this.pluginUrl = json.getString("pluginurl");
				}
				this.openSmallWindow = json.optBoolean("opensmallwindow");
				this.openShare = json.optBoolean("openshare");
			} catch (Exception e) {
				Log.e("acme_sdk", "", e);
			}
		}
	}
	/**
	 * Builds a PayMethodConfig list from the array text that parseJson stored in configs.
	 */
	public static List<PayMethodConfig> parsePayMethods(String methods) {
		return BeanJsonUtils.listFromJson(methods, PayMethodConfig.class);
	}

	public String getConfigs() {
		return configs;
	}

	public String getFirmName() {
		return firmName;
	}
	
	public boolean isOpenShare() {
		return openShare;
	}

	public String getLastestVersion() {
		return lastestVersion;
	}

	public String getPluginUrl() {
		return pluginUrl;
	}
	
}
