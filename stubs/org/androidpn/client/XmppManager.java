// Stand-in for the androidpn push client (library not served). start() reads res/raw/androidpn.properties
// (xmppHost, xmppPort), connects to that XMPP push server with Smack, logs in, and hands the server's
// <notification xmlns="androidpn:iq:notification"> IQs to the app's NotifyIQProvider and
// NotifyPacketListener. It reports its state with the ANDROIDPN_STATUS_* local broadcasts, answers
// ANDROIDPN_ACTION_REQUEST_STATUS with the current one, acknowledges each ANDROIDPN_ACTION_RECEIPT to
// the server, and connects again after a failure or a lost connection. As the library's service, the
// client is one per process (application): a repeated start only reports the status again.
package org.androidpn.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.githang.android.apnbb.BroadcastUtil;
import com.quanevan.explorers.push.notify.NotifyIQ;
import com.quanevan.explorers.push.notify.NotifyIQProvider;
import com.quanevan.explorers.push.notify.NotifyPacketListener;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ProviderManager;

import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;

public class XmppManager {
    private static final String LOGTAG = LogUtil.makeLogTag(XmppManager.class);
    private static final String ACTION = "org.androidpn.client.ANDROIDPN_";
    private static final long RETRY_MILLIS = 10000;
    private final Context context;
    private int notificationIcon;
    private volatile String status = ACTION + "STATUS_DISCONNECT";
    private volatile XMPPConnection connection;
    private Thread thread;
    private static volatile XmppManager running;

    public XmppManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** Sets the icon of the push notifications. */
    public void setNotificationIcon(int iconRes) {
        notificationIcon = iconRes;
    }

    /** Starts the client once: status requests and receipts are served at once, the connection in the background. */
    public void start() {
        synchronized (XmppManager.class) {
            if (running != null && running.context == context) {
                BroadcastUtil.sendBroadcast(context, new Intent(running.status));
                return;
            }
            if (running != null) {
                // a new application is a new process (a test host's): the old one's client ends
                running.thread.interrupt();
                XMPPConnection old = running.connection;
                if (old != null) {
                    old.disconnect();
                }
            }
            running = this;
        }
        IntentFilter filter = new IntentFilter(ACTION + "ACTION_REQUEST_STATUS");
        filter.addAction(ACTION + "ACTION_RECEIPT");
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                XMPPConnection conn = connection;
                if (intent.getAction().endsWith("RECEIPT")) {
                    if (conn != null && conn.isConnected()) {
                        conn.sendPacket(IQ.createResultIQ((NotifyIQ) intent.getSerializableExtra("INTENT_IQ")));
                    }
                } else if (running == XmppManager.this) { // a replaced client tells nothing more
                    BroadcastUtil.sendBroadcast(context, new Intent(status));
                }
            }
        }, filter);
        ProviderManager.getInstance().addIQProvider("notification", "androidpn:iq:notification", new NotifyIQProvider());
        setStatus("STATUS_CONNECTING");
        BroadcastUtil.sendBroadcast(context, new Intent(ACTION + "MSG_RECEIVER_READY"));
        thread = new Thread(new Runnable() {
            public void run() {
                connectLoop();
            }
        }, "androidpn");
        thread.setDaemon(true);
        thread.start();
    }

    private void setStatus(String name) {
        status = ACTION + name;
        Log.d(LOGTAG, status);
        if (running == this) { // a client that a newer process replaced tells nothing more
            BroadcastUtil.sendBroadcast(context, new Intent(status));
        }
    }

    private void connectLoop() {
        Properties props = new Properties();
        try {
            InputStream in = context.getResources().openRawResource(
                    context.getResources().getIdentifier("androidpn", "raw", context.getPackageName()));
            props.load(in);
            in.close();
        } catch (Exception e) {
            Log.e(LOGTAG, "no androidpn.properties", e);
            setStatus("STATUS_CONNECT_FAILED");
            return;
        }
        String host = props.getProperty("xmppHost");
        int port = Integer.parseInt(props.getProperty("xmppPort", "5222").trim());
        for (boolean again = false; ; again = true) {
            if (again) {
                setStatus("STATUS_RECONNECTING");
            }
            final CountDownLatch closed = new CountDownLatch(1);
            try {
                ConnectionConfiguration config = new ConnectionConfiguration(host, port);
                config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
                config.setSASLAuthenticationEnabled(false);
                config.setReconnectionAllowed(false);
                config.setRosterLoadedAtLogin(false);
                XMPPConnection conn = new XMPPConnection(config);
                conn.connect();
                conn.addConnectionListener(new ConnectionListener() {
                    public void connectionClosed() {
                        closed.countDown();
                    }

                    public void connectionClosedOnError(Exception e) {
                        closed.countDown();
                    }

                    public void reconnectingIn(int seconds) {
                    }

                    public void reconnectionSuccessful() {
                    }

                    public void reconnectionFailed(Exception e) {
                    }
                });
                conn.addPacketListener(new NotifyPacketListener(this), new PacketTypeFilter(NotifyIQ.class));
                conn.loginAnonymously();
                connection = conn;
                setStatus("STATUS_CONNECTED");
                closed.await();
                connection = null;
                setStatus("STATUS_DISCONNECT");
            } catch (InterruptedException e) {
                XMPPConnection conn = connection;
                if (conn != null) {
                    conn.disconnect();
                }
                return;
            } catch (Exception e) {
                Log.w(LOGTAG, "connect to " + host + ":" + port + " failed", e);
                setStatus("STATUS_CONNECT_FAILED");
            }
            try {
                Thread.sleep(RETRY_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
