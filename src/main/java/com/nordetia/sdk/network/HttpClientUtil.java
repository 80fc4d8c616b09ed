/*
 * Sends a JSON body by HTTP POST through one lazily built, shared Apache client and returns the
 * response body as a trimmed string. Each postJson call obtains the client from getClient; the
 * first call creates it and later calls reuse it along with its pooled connection manager. Every
 * failure inside postJson surfaces as an HttpException with an empty message.
 */
package com.nordetia.sdk.network;

import java.net.SocketException;

import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Apache Http Client
 * 
 */
public class HttpClientUtil {

	private static DefaultHttpClient httpClient = null;

	public static String postJson(String url, String param) throws HttpException {
		HttpClient client = getClient();
		try {
			HttpPost post = new HttpPost(url);
			// The body is encoded as UTF-8 and labelled application/json.
			StringEntity entity = new StringEntity(param, "UTF-8");
			entity.setContentEncoding("UTF-8");
			entity.setContentType("application/json");
			post.setEntity(entity);
			HttpResponse response = client.execute(post);

			int status = response.getStatusLine().getStatusCode();
			if (status != 200) {
				post.abort();
			}

			// The whole entity is decoded as UTF-8 and stripped of surrounding whitespace before
			// it is returned.
			return EntityUtils.toString(response.getEntity(), "utf-8").trim();
		} catch (SocketException e) {
			e.getStackTrace();
			throw new HttpException("");
		} catch (Exception e) {
			e.getStackTrace();
			throw new HttpException("");
		}
	}	
	
	private static HttpClient getClient() {
		if (httpClient != null)
			return httpClient;
		BasicHttpParams params = new BasicHttpParams();

		// Twenty seconds each for connecting, for waiting on socket data and for obtaining a
		// pooled connection from the manager.
		HttpConnectionParams.setConnectionTimeout(params, 20000);
		HttpConnectionParams.setSoTimeout(params, 20000);
		ConnManagerParams.setTimeout(params, 20000L);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));

		// The thread-safe connection manager lets the single shared client serve requests from
		// several threads at once; http uses port 80 and https uses port 443 with the default SSL
		// socket factory.
		httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params,
				schemeRegistry), params);
		return httpClient;
	}
}
