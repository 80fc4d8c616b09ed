/*
 * StringRequest variant that always decodes the body as UTF-8, ignoring any charset in the
 * headers, and caches the text with entries taken from the headers. Decoding failures come back as
 * Volley error responses instead of escaping as exceptions, so they reach JsonRequester's
 * onErrorResponse. An unsupported encoding arrives as a ParseError and any other failure as a
 * plain VolleyError.
 */
package com.ixletro.engine.request.json;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.ixletro.engine.request.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

class Utf8StringRequest extends StringRequest{
	final JsonRequester owner;
	Utf8StringRequest(JsonRequester owner,int method, String url,
			Map<String, String> params, Response.Listener<String> listener,
			Response.ErrorListener errorListener){
		super(method,url,params,listener,errorListener);
		this.owner = owner;
	}
	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		Response<String> result = null;
		try {
			parsed = new String(response.data, "UTF-8");
			result = Response.success(parsed,
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			result = Response.error(new ParseError(e));
		} catch (Exception e) {
			result = Response.error(new VolleyError(e));
		}
		return result;

	}
}
