/*
 * Extracts three required strings from a token reply; a missing key is caught and printed, leaving
 * that field and the later ones null.
 */
package com.nordetia.sdk.response;

import com.nordetia.sdk.network.JsonResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class PayTokenResponse extends JsonResponse {
	
	private String agentId;

	private String tokenId;
	
	private String billNo;

	@Override
	public void parseJson(JSONObject json) {
		super.parseJson(json);
		try {
			// Order matters: if "tokenId" is absent, agentId is kept while tokenId and billNo stay
			// null.
			agentId = json.getString("agentId");
			tokenId = json.getString("tokenId");
			billNo = json.getString("billNo");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getTokenId() {
		return tokenId;
	}
	
	public String getAgentId() {
		return agentId;
	}

	public String getBillNo() {
		return billNo;
	}
}
