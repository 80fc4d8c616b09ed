/*
 * Extracts one "url" string from a reply; elem must be non-null, and an absent key gives "".
 */
package com.nordetia.sdk.response;

import com.nordetia.sdk.network.JsonResponse;

import org.json.JSONObject;

public class UrlResponse extends JsonResponse {
	
	private String url;

	@Override
	public void parseJson(JSONObject elem) {
		super.parseJson(elem);
		this.url = elem.optString("url");
	}

	public String getUrl() {
		return url;
	}

}
