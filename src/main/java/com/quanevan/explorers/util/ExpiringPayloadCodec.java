/*
 * Adds and reads an expiry header on cached text or bytes. prependTimestampPrefix writes the
 * header, isExpired parses it against the current clock, and stripTimestampPrefix returns the
 * payload without it. hasTimestampPrefix gates all parsing, so input without a valid header counts
 * as not expired and is returned unchanged.
 */
package com.quanevan.explorers.util;

// Payload prefix: 13-digit creation time in millis, '-', lifetime in seconds, then a space.
class ExpiringPayloadCodec {
	/**
	 * Compares each byte with the char and returns the first matching index, or -1.
	 */
	private static int indexOfByte(byte[] data, char target) {
		for(int index = 0; index < data.length; ++index) {
			if(data[index] == target) {
				return index;
			}
		}

		return -1;
	}

	private static String buildTimestampPrefix(int saveTime) {
		long now = System.currentTimeMillis();
		String prefix = "" + now;

		// Left-pads to 13 digits so that '-' always lands at index 13; a time of 123 becomes
		// "0000000000123".
		while(prefix.length() < 13) {
			prefix = "0" + prefix;
		}

		// With saveTime 60 and that time, the prefix is "0000000000123-60 ".
		prefix = prefix + "-" + saveTime + " ";
		return prefix;
	}

	private static byte[] copyBytesRange(byte[] source, int from, int to) {
		int length = to - from;
		if(length < 0) {
			throw new IllegalArgumentException(from + " > " + to);
		} else {
			byte[] copy = new byte[length];
			// Copies at most what remains in the source, so a range running past the end leaves
			// zero bytes at the tail.
			System.arraycopy(source, from, copy, 0, Math.min(source.length - from, copy.length));
			return copy;
		}
	}

	static byte[] prependTimestampPrefix(int saveTime, byte[] data) {
		byte[] prefix = buildTimestampPrefix(saveTime).getBytes();
		byte[] result = new byte[prefix.length + data.length];
		System.arraycopy(prefix, 0, result, 0, prefix.length);
		System.arraycopy(data, 0, result, prefix.length, data.length);
		return result;
	}

	static boolean isExpired(String text) {
		return isExpired(text.getBytes());
	}

	static boolean isExpired(byte[] data) {
		String[] parts = splitTimestampPrefix(data);
		if(parts == null) {
			return false;
		} else if(parts.length != 2) {
			return false;
		} else {
			String savedAt = parts[0];

			// Leading zeros are stripped, so "0000000000123" becomes "123".
			while(savedAt.startsWith("0")) {
				savedAt = savedAt.substring(1, savedAt.length());
			}

			long savedTime = Long.valueOf(savedAt).longValue();
			long lifetimeSeconds = Long.valueOf(parts[1]).longValue();
			// Saved at 123 with lifetime 60, the data counts as expired once the clock passes
			// 60123 ms.
			return System.currentTimeMillis() > savedTime + lifetimeSeconds * 1000L;
		}
	}

	static String stripTimestampPrefix(String text) {
		if(text == null) {
			return text;
		} else {
			// Cuts after the first space, which ends the header.
			return hasTimestampPrefix(text.getBytes())?text.substring(text.indexOf(' ') + 1, text.length()):text;
		}
	}

	static byte[] stripTimestampPrefix(byte[] data) {
		return hasTimestampPrefix(data)?copyBytesRange(data, indexOfByte(data, ' ') + 1, data.length):data;
	}

	private static boolean hasTimestampPrefix(byte[] data) {
		// Valid only with more than 15 bytes, '-' at index 13, and the first space after index 14,
		// so the lifetime has at least one digit.
		return data == null?false:(data.length <= 15?false:(data[13] != '-'?false:indexOfByte(data, ' ') > 14));
	}

	private static String[] splitTimestampPrefix(byte[] data) {
		// The first part is bytes 0 to 12 and the second runs from index 14 up to the first space.
		return hasTimestampPrefix(data)?new String[]{new String(copyBytesRange(data, 0, 13)), new String(copyBytesRange(data, 14, indexOfByte(data, ' ')))}:null;
	}
}
