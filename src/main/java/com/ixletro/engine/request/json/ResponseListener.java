/*
 * Callback pair that JsonRequester reports to; there onFailure always receives a null result.
 */
package com.ixletro.engine.request.json;

import org.json.JSONObject;

public interface ResponseListener {
	public void onSuccess(JSONObject success);

	public void onFailure(JSONObject result, String errMsg);
}
