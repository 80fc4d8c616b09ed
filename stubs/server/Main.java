package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's own server and its pay SDK's gateway (servers that can't be had): one
 * process on localhost ports 80 (HTTP) and 443 (HTTPS, key stubs/server.p12, password changeit)
 * that the hosts file stubs/hosts points every host name at. Run: {@code java -cp <class path>
 * server.Main <project root> [watch-stdin]} (the tests' StubServer does this; with watch-stdin it
 * ends when its standard input closes).
 *
 * <p>Adding endpoints: write your area's class in stubs/server/ with a {@code static void
 * register(Main s)} and add ONE line for it in {@link #registerAreas}. In register call
 * <ul>
 * <li>{@code s.action("v", handler)}: api.php (form field request = JSON whose "v" names it) and
 * index.php?m=..&v=.. (GET or POST, v in the query or the form);</li>
 * <li>{@code s.path("/api/init.htm", handler)}: any other path, exact match (any host, any method);
 * test controls go under /_test/ (/_test/root names the project
 * root that this server serves);</li>
 * <li>anything else is a static file from stubs/server/files/ (the path, host ignored).</li>
 * </ul>
 * A handler gets a {@link Request} (param(name) looks in the request JSON, the form, then the
 * query; host(), base(), body()) and returns a {@link Reply}, a String (HTML) or any object
 * (sent as JSON). Handlers run one at a time. Data files: {@link Store#data} reads
 * stubs/server/data/NAME.json; state: {@link Store#state} is a JSON object per name, in memory,
 * written to target/server-state/NAME.json after each request (emptied at start).
 */
public final class Main {
    /** Registers each area's endpoints: one line per area. */
    static void registerAreas(Main s) {
        StartArea.register(s);
        PayGateway.register(s);
        AppStoreArea.register(s);
        RadioArea.register(s);
        MineArea.register(s);
        BookArea.register(s);
        PayArea.register(s);
        IndexArea.register(s);
    }

    private final Map<String, Endpoint> actions = new HashMap<>();
    private final Map<String, Endpoint> paths = new HashMap<>();

    public void action(String v, Endpoint e) {
        actions.put(v, e);
    }

    public void path(String path, Endpoint e) {
        paths.put(path, e);
    }

    public static void main(String[] args) throws Exception {
        Path root = Path.of(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        Store.open(root);
        Main s = new Main();
        s.path("/_test/root", r -> root.toString());
        registerAreas(s);
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 80), 50);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("localhost", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls(root.resolve("stubs/server.p12"))));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", s::serve);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        System.out.println("server: listening on 80 and 443, root " + root);
        if (args.length > 1 && args[1].equals("watch-stdin")) {
            while (System.in.read() >= 0) {
            }
            System.exit(0);
        }
    }

    private static SSLContext tls(Path p12) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(p12.toFile())) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void serve(HttpExchange exchange) {
        Reply reply;
        try {
            Request r = new Request(exchange);
            Endpoint e = paths.get(r.path);
            String name = r.path.endsWith("/api.php") || r.path.endsWith("/index.php") ? r.v() : null;
            if (e == null && name != null) {
                e = actions.get(name);
            }
            if (e != null) {
                synchronized (Store.class) {
                    reply = Reply.of(e.handle(r));
                    Store.flush();
                }
            } else if (name != null) {
                reply = Reply.json(Reply.status(0, "unknown action " + name));
            } else {
                Path file = Store.file(r.path);
                reply = file != null && Files.isRegularFile(file) ? Reply.file(file, r.header("Range")) : Reply.notFound();
            }
            System.out.println(r.method + " " + r.host() + r.path + " " + name + " -> " + reply.code);
        } catch (Exception ex) {
            ex.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(ex).getBytes());
        }
        reply.send(exchange);
    }
}
