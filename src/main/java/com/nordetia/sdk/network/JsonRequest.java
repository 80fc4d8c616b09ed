/*
 * Posts a request body to a URL and fills a caller-supplied response object from the JSON reply,
 * returning that same object.
 */
package com.nordetia.sdk.network;

import org.apache.http.HttpException;
import org.apache.http.ParseException;
import org.json.JSONException;
import org.json.JSONObject;

import com.nordetia.sdk.exception.SdkException;

public class JsonRequest<E extends JsonResponse> {

	private E response;

	private void handleError(String message) {
		response.setCode(100);
		response.setMessage(message);

	}

	/**
	 * setResponse has to be called first, or an SdkException is thrown. The raw reply is stored
	 * before parsing, so it is kept even when the JSON is invalid; any HTTP, parse or JSON failure
	 * sets code 100 and an empty message instead of throwing.
	 */
	public E postAndParse(String url, String body) throws SdkException {
		if(response == null) {
			throw new SdkException("");
		}
		try {
			String json = HttpClientUtil.postJson(url, body);
			response.setContent(json);
			JSONObject result = new JSONObject(json);
			response.parseJson(result);
		}
		 catch (HttpException e) {
			handleError("");
		} catch (ParseException e) {
			handleError("");
		} catch (JSONException e) {
			handleError("");
		}
		return response;
	}

	/**
	 * @param response
	 *            the response to set
	 */
	public void setResponse(E response) {
		this.response = response;
	}
}
