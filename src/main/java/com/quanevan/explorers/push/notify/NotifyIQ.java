/*
 * Holds one pushed notification as a Smack IQ packet. Its fields are set one by one, and
 * getChildElementXML writes them back out as the IQ's child element.
 */
package com.quanevan.explorers.push.notify;

import java.io.Serializable;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * Notification IQ pushed by the server: &lt;notification xmlns="androidpn:iq:notification"&gt; with
 * id, apiKey, title, message, uri and time, filled by NotifyIQProvider.
 */
public class NotifyIQ extends IQ implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String apiKey;
	private String title;
	private String message;
	private String uri;
	private String time;

	@Override
	public String getChildElementXML() {
		// Fields are written in a fixed order and null ones are left out, so an IQ with only a
		// title gives the notification element with a single title child.
		StringBuilder buf = new StringBuilder("<notification xmlns=\"androidpn:iq:notification\">");
		append(buf, "id", id);
		append(buf, "apiKey", apiKey);
		append(buf, "title", title);
		append(buf, "message", message);
		append(buf, "uri", uri);
		append(buf, "time", time);
		return buf.append("</notification>").toString();
	}

	private static void append(StringBuilder buf, String name, String value) {
		if (value != null) {
			// The value is escaped for XML, so a message containing < or & cannot break the
			// element.
			buf.append('<').append(name).append('>').append(StringUtils.escapeForXML(value)).append("</").append(name).append('>');
		}
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
