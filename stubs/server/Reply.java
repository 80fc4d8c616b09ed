package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;

import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/** An answer of the server stand-in (see Main). */
public final class Reply {
    public final int code;
    public final String type;
    public final byte[] body;
    private String range;
    /** Test control /_test/pace?ms=N: files are then sent 1 KB every N ms (a slow line); 0 = at once. */
    static volatile int filePace;
    private int pace;

    public Reply(int code, String type, byte[] body) {
        this.code = code;
        this.type = type;
        this.body = body;
    }

    /** What a handler returned, as a reply. */
    static Reply of(Object answer) {
        if (answer instanceof Reply) {
            return (Reply) answer;
        }
        return answer instanceof String ? html(200, (String) answer) : json(answer);
    }

    public static Reply json(Object value) {
        return new Reply(200, "application/json;charset=utf-8",
                JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(int code, String html) {
        return new Reply(code, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The file; from byte N on (206) when range is "bytes=N-" (a resumed download). */
    public static Reply file(Path file, String range) throws Exception {
        String type = URLConnection.guessContentTypeFromName(file.toString());
        byte[] all = Files.readAllBytes(file);
        int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.replaceAll("\\D", "")) : -1;
        boolean whole = from < 0 || from >= all.length;
        Reply part = new Reply(whole ? 200 : 206, type != null ? type : "application/octet-stream",
                whole ? all : Arrays.copyOfRange(all, from, all.length));
        part.range = whole ? null : "bytes " + from + "-" + (all.length - 1) + "/" + all.length;
        part.pace = filePace;
        return part;
    }

    public static Reply notFound() {
        return html(404, "<html><body>404 Not Found</body></html>");
    }

    /** {"status":status,"msg":msg}, the API's usual answer; put "data" etc. into it. */
    public static JSONObject status(int status, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("msg", msg);
        return o;
    }

    void send(HttpExchange exchange) {
        try {
            exchange.getResponseHeaders().set("Content-Type", type);
            if (range != null) {
                exchange.getResponseHeaders().set("Content-Range", range);
            }
            boolean head = exchange.getRequestMethod().equals("HEAD");
            exchange.sendResponseHeaders(code, head ? -1 : body.length == 0 ? -1 : body.length);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) {
                    int step = pace > 0 ? 1024 : Math.max(body.length, 1);
                    for (int at = 0; at < body.length; at += step) {
                        out.write(body, at, Math.min(step, body.length - at));
                        out.flush();
                        Thread.sleep(pace);
                    }
                }
            }
        } catch (Exception ex) {
            System.out.println("server: reply failed: " + ex);
        } finally {
            exchange.close();
        }
    }
}
