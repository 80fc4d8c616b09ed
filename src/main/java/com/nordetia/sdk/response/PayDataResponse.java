/*
 * Reads the "submitdata" string from a reply after the base parse; json must be non-null, and a
 * missing key gives "".
 */
package com.nordetia.sdk.response;

import com.nordetia.sdk.network.JsonResponse;

import org.json.JSONObject;

public class PayDataResponse extends JsonResponse {

	private String submitData;

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		submitData = json.optString("submitdata");
	}
}
