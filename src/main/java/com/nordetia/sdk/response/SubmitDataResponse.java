/*
 * Holds the "submitdata" string of a reply; json must be non-null, and an absent key gives "".
 */
package com.nordetia.sdk.response;

import com.nordetia.sdk.network.JsonResponse;

import org.json.JSONObject;

public class SubmitDataResponse extends JsonResponse {
	private String submitData;

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		submitData = json.optString("submitdata");
	}

	public String getSubmitData() {
		return submitData;
	}

}
