/*
 * The body is decoded with the charset named in the response headers, falling back to the platform
 * default when that charset is unsupported, and the result carries a cache entry built from the
 * headers. deliverResponse casts the result to String and passes it on through notifyListener,
 * which subclasses can override.
 */
package com.ixletro.engine.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Volley request that decodes the body as text and passes it to a String listener. The form
 * parameter map is kept by reference.
 */
public class StringRequest extends Request {
	private Map<String, String> params;
	private final Response.Listener<String> listener;

	private String cachedResponse = null;

	public StringRequest(int method, String url, Map<String, String> params,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
		this.params = params;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed = null;
		try {
			// parseCharset reads the Content-Type charset, and Volley uses ISO-8859-1 when no
			// charset is given.
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(Object response) {
		notifyListener((String) response);
	}

	protected void notifyListener(String response) {
		listener.onResponse(response);
	}

	@Override
	protected Map<String, String> getParams() {
		// Volley encodes this map as the form body for POST and PUT; a null map means no body.
		return params;
	}

}
