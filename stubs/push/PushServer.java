// Stand-in for the androidpn XMPP push server (can't be had): a minimal XMPP endpoint on 127.0.0.1.
// It opens the stream for each client, lets it log in anonymously (jabber:iq:auth), and send(...)
// pushes a <notification xmlns="androidpn:iq:notification"> IQ with the given title, message and uri
// to every logged-in client. Start it from a test or the start with new PushServer(port, apiKey).
package push;

import com.quanevan.explorers.push.notify.NotifyIQ;

import org.jivesoftware.smack.packet.IQ;
import org.xmlpull.mxp1.MXParser;
import org.xmlpull.v1.XmlPullParser;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class PushServer implements Closeable {
    private final ServerSocket server = new ServerSocket();
    private final String apiKey;
    private final List<Session> sessions = new CopyOnWriteArrayList<Session>();
    private final AtomicInteger ids = new AtomicInteger();

    public PushServer(int port, String apiKey) throws IOException {
        this.apiKey = apiKey;
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread accept = new Thread(new Runnable() {
            public void run() {
                try {
                    while (true) {
                        new Session(server.accept()).start();
                    }
                } catch (IOException closed) {
                    // the server socket was closed
                }
            }
        }, "push-server");
        accept.setDaemon(true);
        accept.start();
    }

    /** Pushes one notification to every logged-in client; returns how many were reached. */
    public int send(String title, String message, String uri) {
        int reached = 0;
        for (Session s : sessions) {
            if (s.jid != null) {
                NotifyIQ iq = new NotifyIQ();
                iq.setType(IQ.Type.SET);
                iq.setTo(s.jid);
                iq.setId(Integer.toString(ids.incrementAndGet()));
                iq.setApiKey(apiKey);
                iq.setTitle(title);
                iq.setMessage(message);
                iq.setUri(uri);
                iq.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                if (s.write(iq.toXML())) {
                    reached++;
                }
            }
        }
        return reached;
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Session s : sessions) {
            s.socket.close();
        }
    }

    /** One client's stream. */
    private final class Session extends Thread {
        final Socket socket;
        final Writer out;
        volatile String jid;

        Session(Socket socket) throws IOException {
            super("push-session");
            setDaemon(true);
            this.socket = socket;
            out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        }

        synchronized boolean write(String xml) {
            try {
                out.write(xml);
                out.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        public void run() {
            sessions.add(this);
            try {
                XmlPullParser p = new MXParser();
                p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
                p.setInput(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                String domain = "localhost";
                for (int e = p.next(); e != XmlPullParser.END_DOCUMENT && !(e == XmlPullParser.END_TAG && p.getDepth() == 1); e = p.next()) {
                    if (e != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if (p.getDepth() == 1) {
                        domain = p.getAttributeValue(null, "to") != null ? p.getAttributeValue(null, "to") : domain;
                        write("<?xml version='1.0' encoding='UTF-8'?><stream:stream xmlns='jabber:client' "
                                + "xmlns:stream='http://etherx.jabber.org/streams' id='" + Integer.toHexString(hashCode())
                                + "' from='" + domain + "' version='1.0'><stream:features></stream:features>");
                    } else {
                        // Only an IQ of type set whose first child is in the jabber:iq:auth
                        // namespace gets an answer here. Every other IQ, including the clients'
                        // result IQs that acknowledge a notification, is skipped without a reply.
                        // An XMPP server under RFC 6120 answers every IQ get or set with a result
                        // or an error.
                        if (p.getName().equals("iq")) {
                            String type = p.getAttributeValue(null, "type"), id = p.getAttributeValue(null, "id");
                            if ("set".equals(type) && p.nextTag() == XmlPullParser.START_TAG && "jabber:iq:auth".equals(p.getNamespace())) {
                                jid = "client" + ids.incrementAndGet() + "@" + domain + "/androidpn";
                                write("<iq type='result' id='" + id + "' to='" + jid + "'/>");
                            }
                        }
                        while (p.getDepth() > 2 || p.getEventType() != XmlPullParser.END_TAG) {
                            p.next();
                        }
                    }
                }
                write("</stream:stream>");
            } catch (Exception e) {
                // the client went away
            } finally {
                sessions.remove(this);
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // already closed
                }
            }
        }
    }
}
