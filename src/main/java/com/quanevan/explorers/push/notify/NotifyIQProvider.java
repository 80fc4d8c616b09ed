/*
 * Builds a NotifyIQ from the children of a notification IQ element by pulling XML events. It
 * copies the text of id, apiKey, title, message, uri and time into the object. Reading stops at
 * the closing tag named "notification".
 */
package com.quanevan.explorers.push.notify;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * IQ provider for NotifyIQ.
 */
public class NotifyIQProvider implements IQProvider {

	public NotifyIQProvider() {
		super();
	}

	@Override
	public IQ parseIQ(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		NotifyIQ notification = new NotifyIQ();

		// Despite its name, ns holds the closing element name that ends parsing, not an XML
		// namespace.
		String ns = "notification";
		boolean done = false;

		// Start tags other than the six known names are passed over, so unknown children do not
		// stop parsing.
		while (!done) {
			int eventType = parser.next();
			if (eventType == XmlPullParser.START_TAG) {
				if ("id".equals(parser.getName())) {
					// nextText reads the element's text and leaves the parser on that element's
					// end tag. The end-tag branch then sees only "id" and does not stop.
					notification.setId(parser.nextText());
				}
				if ("apiKey".equals(parser.getName())) {
					notification.setApiKey(parser.nextText());
				}
				if ("title".equals(parser.getName())) {
					notification.setTitle(parser.nextText());
				}
				if ("message".equals(parser.getName())) {
					notification.setMessage(parser.nextText());
				}
				if ("uri".equals(parser.getName())) {
					notification.setUri(parser.nextText());
				}
				if ("time".equals(parser.getName())) {
					notification.setTime(parser.nextText());
				}
			} else if (eventType == XmlPullParser.END_TAG) {
				if (ns.equals(parser.getName())) {
					done = true;
				}
			}
		}
		
		return notification;
	}
	
}
