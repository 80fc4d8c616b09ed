/*
 * Parses a card-binding reply: the numeric code and pay URL go into a map, an optional array of
 * bound cards becomes a list of maps, and an optional SMS flag is read. Any JSON error is caught
 * and printed, so callers see only the fields filled before it.
 */
package com.nordetia.sdk.response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.nordetia.sdk.network.JsonResponse;
import com.nordetia.sdk.util.JsonUtils;

import org.json.JSONObject;

public class BindCardResponse extends JsonResponse {

	private Map<String, Object> payInfo = new HashMap<String, Object>();
	
	private List<Map<String, Object>> bindCards;

	private boolean needSms;

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		try {

			if (json != null) {
				// The required keys are read first; if "code" or "payurl" is absent, the throw
				// skips every later key, leaving bindCards null and needSms false.
				payInfo.put("code", json.getInt("code"));
				payInfo.put("payurl", json.getString("payurl"));
				if (json.has("ybBindCards") && !"null".equals(json.getString("ybBindCards"))) {
					if (json.getJSONArray("ybBindCards") != null) {
						bindCards = JsonUtils.parseMapList(json.getJSONArray("ybBindCards"));
					} else {
						bindCards = new ArrayList<Map<String, Object>>();
					}
				}
				if (json.has("needsms")) {
					needSms = json.getBoolean("needsms");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Map<String, Object> getPayInfo() {
		return payInfo;
	}
	
	public List<Map<String, Object>> getBindCards() {
		return bindCards;
	}

}
