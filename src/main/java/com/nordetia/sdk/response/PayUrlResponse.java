/*
 * Parses a pay-URL reply into a map holding the code and pay URL, plus an optional list of bound
 * cards when "ybBindCards" is present. Errors are caught and printed, keeping the fields already
 * set.
 */
package com.nordetia.sdk.response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.nordetia.sdk.network.JsonResponse;
import com.nordetia.sdk.util.JsonUtils;

import org.json.JSONObject;

public class PayUrlResponse extends JsonResponse {

	private Map<String, Object> payInfo = new HashMap<String, Object>();

	private List<Map<String, Object>> bindCards;
	
	private boolean bindPayNow;

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		try {
			if (json != null) {
				payInfo.put("code", json.getInt("code"));
				payInfo.put("payurl", json.getString("payurl"));
				// A value whose text is "null" is treated like an absent list, so bindCards stays
				// null.
				if (json.has("ybBindCards") && !json.optString("ybBindCards").equals("null")) {
					if (json.getJSONArray("ybBindCards") != null) {
						bindCards = JsonUtils.parseMapList(json.getJSONArray("ybBindCards"));
					} else {
						bindCards = new ArrayList<Map<String, Object>>();
					}
					if (json.has("bindPayNow")) {
						bindPayNow = json.getBoolean("bindpaynow");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Map<String, Object> getPayInfo() {
		return payInfo;
	}

}
