// Stand-in for xUtils' HttpRequest (library not served): holds the request methods that callers use.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        POST
    }
}
