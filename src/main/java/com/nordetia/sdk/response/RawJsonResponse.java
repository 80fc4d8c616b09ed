/*
 * Keeps the whole reply object so the caller can read it directly; a null input leaves any earlier
 * object in place.
 */
package com.nordetia.sdk.response;

import com.nordetia.sdk.network.JsonResponse;

import org.json.JSONObject;

public class RawJsonResponse extends JsonResponse {
	
	private JSONObject json;

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		try {
			if (json != null) {
				this.json = json;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public JSONObject getJson() {
		return json;
	}
	
	
}
