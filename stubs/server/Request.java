package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request to the server stand-in: path, query, form fields and the JSON sent (see Main). */
public final class Request {
    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> form = new LinkedHashMap<>();
    /** The form field "request" or a JSON body; empty when neither. */
    public final JSONObject json;
    private final byte[] body;
    private final HttpExchange exchange;

    Request(HttpExchange exchange) throws Exception {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        query = decode(exchange.getRequestURI().getRawQuery());
        body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JSONObject sent = null;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(decode(text));
            if (form.containsKey("request")) {
                sent = JSON.parseObject(form.get("request"));
            }
        } else if (text.startsWith("{")) {
            sent = JSON.parseObject(text);
        }
        json = sent != null ? sent : new JSONObject();
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** The named value from the request JSON, the form or the query, in that order; null if none. */
    public String param(String name) {
        Object value = json.get(name);
        if (value == null) {
            value = form.containsKey(name) ? form.get(name) : query.get(name);
        }
        return value == null ? null : value.toString();
    }

    /** param(name), or def when absent or empty. */
    public String param(String name, String def) {
        String value = param(name);
        return value == null || value.isEmpty() ? def : value;
    }

    /** The action name: "v" of the request, else what the app sends under a blank name. */
    public String v() {
        return param("v", param(""));
    }

    /** The host name the client asked for (Host header, no port). */
    public String host() {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host == null ? "localhost" : host.replaceFirst(":\\d+$", "");
    }

    /** scheme://host of this request, to build URLs that point back here. */
    public String base() {
        return (exchange instanceof HttpsExchange ? "https://" : "http://") + host();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public byte[] body() {
        return body;
    }
}
