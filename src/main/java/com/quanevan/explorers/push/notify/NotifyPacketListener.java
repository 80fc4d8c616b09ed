/*
 * Smack packet listener that turns incoming NotifyIQ packets into two broadcasts. The first is the
 * show-notification action handled by NotifyReceiver, and the second is a receipt action. Both
 * carry the IQ as the "INTENT_IQ" extra and go through the XmppManager's context. Any packet that
 * is not a NotifyIQ, or whose child XML lacks the notification namespace, is only logged.
 */
package com.quanevan.explorers.push.notify;

import android.content.Intent;
import android.util.Log;

import com.githang.android.apnbb.BroadcastUtil;

import org.androidpn.client.LogUtil;
import org.androidpn.client.XmppManager;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;

/**
 * This class notifies listeners for incoming notification packets.
 */
public class NotifyPacketListener implements PacketListener {

    private static final String LOGTAG = LogUtil.makeLogTag(NotifyPacketListener.class);

	private final XmppManager xmppManager;

	
	public NotifyPacketListener(XmppManager xmppManager) {
		this.xmppManager = xmppManager;
	}

	@Override
	public void processPacket(Packet packet) {
		Log.d(LOGTAG, "NotifyPacketListener.processPacket()...");
        Log.d(LOGTAG, "packet.toXML()=" + packet.toXML());

		// Only NotifyIQ packets can be forwarded, since they are put into the intent as a
		// Serializable extra and NotifyReceiver casts them back.
		if (packet instanceof NotifyIQ) {
			NotifyIQ notification = (NotifyIQ) packet;
            Log.d(LOGTAG, "packet is " + packet.getClass().toString());

			// This namespace check filters out NotifyIQ objects whose child element XML does not
			// carry the notification namespace string.
			if (notification.getChildElementXML().contains("androidpn:iq:notification")) {
                Log.d(LOGTAG, notification.getChildElementXML().toString());
				Intent notificationIntent = new Intent(NotifyReceiver.ACTION_SHOW_NOTIFICATION);
				// The key "INTENT_IQ" must match the key NotifyReceiver reads, or the receiver
				// returns without posting anything.
				notificationIntent.putExtra("INTENT_IQ",notification);
				xmppManager.getContext().sendBroadcast(notificationIntent);
                Log.d(LOGTAG, "send broadcast"+ NotifyReceiver.ACTION_SHOW_NOTIFICATION);

                //send out receipt
                Intent receiptIntent = new Intent("org.androidpn.client.ANDROIDPN_ACTION_RECEIPT");
                // The receipt carries the same IQ so a receipt handler can tell which notification
                // arrived.
                receiptIntent.putExtra("INTENT_IQ",notification);

                // The receipt goes through BroadcastUtil rather than the context's sendBroadcast
                // used for the display intent above.
                BroadcastUtil.sendBroadcast(xmppManager.getContext(),receiptIntent);

			}
		}
	}
}
