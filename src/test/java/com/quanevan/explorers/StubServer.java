package com.quanevan.explorers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Runs the server stand-in (stubs/server, class server.Main) as its own process, as a real server
 * is: started once per JVM by the tests and the start, stopped at JVM exit (it also ends when this
 * JVM dies: it watches its standard input). Another server on the same ports is waited out. The
 * process is kept in the system properties, so every class loader (Robolectric sandbox) shares it.
 */
public final class StubServer {
    private static final String KEY = "stub.server.process";
    private static final String ROOT = new File("").getAbsolutePath();

    private static Process process() {
        return (Process) System.getProperties().get(KEY);
    }

    /** Starts the server unless this JVM's is running, and waits until both ports answer. */
    public static void ensureStarted() {
        synchronized (System.getProperties()) {
            try {
                long deadline = System.currentTimeMillis() + 300_000;
                while (System.currentTimeMillis() < deadline) {
                    Process p = process();
                    if (p == null || !p.isAlive()) {
                        if (get("http://localhost/_test/root") == null) {
                            p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                                    System.getProperty("java.class.path"), "server.Main", ROOT, "watch-stdin")
                                    .redirectErrorStream(true)
                                    .redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target/server.log")))
                                    .start();
                            if (!System.getProperties().containsKey(KEY)) {
                                Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stop));
                            }
                            System.getProperties().put(KEY, p);
                        }
                    } else if (ROOT.equals(get("http://localhost/_test/root"))
                            && ROOT.equals(get("https://localhost/_test/root"))) {
                        return;
                    }
                    Thread.sleep(200);
                }
            } catch (InterruptedException | IOException e) {
                throw new IllegalStateException(e);
            }
            throw new IllegalStateException("the server stand-in did not start, see target/server.log");
        }
    }

    /** Stops this JVM's server (ensureStarted starts it anew, with fresh state). */
    public static void stop() {
        synchronized (System.getProperties()) {
            Process p = process();
            if (p != null && p.isAlive()) {
                p.destroy();
                try {
                    p.waitFor();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /** The body of a GET of url (e.g. a test control under /_test/), or null unless it answers 200. */
    public static String get(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(5000);
            if (c.getResponseCode() != 200) {
                return null;
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
