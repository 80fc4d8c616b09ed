package com.nordetia.sdk.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

@SuppressLint("SimpleDateFormat")
public class OrderNoGenerator {
	
	/**
	 * 生成订单号
	 */
	public static String generateOrderNo() {
		// Eight digits only: letters=false, digits=true.
		String digits = randomNumeric(8);
		// Field order is yy MM dd mm ss HH, with the hour last. The result is always 12 digits,
		// but it does not sort by time.
		SimpleDateFormat format = new SimpleDateFormat("yyMMddmmssHH");
		Date date = new Date();
		String timestamp = format.format(date);
		// The total length is always 4 + 12 + 8 = 24 characters. Two calls in the same second
		// differ only in the eight random digits.
		return "acme" + timestamp + digits;
	}
	
	private static String randomNumeric(int count) {
		return randomStringOfMode(count, false, true);
	}
	
	/**
	 * Creates a random string of the given length from the printable ASCII
	 * range, keeping only letters and/or digits as requested.
	 *
	 * @param count     the length of the random string to create
	 * @param letters   if <code>true</code>, generated string may include alphabetic
	 *                  characters
	 * @param digits    if <code>true</code>, generated string may include numeric
	 *                  characters
	 * @return the random string
	 * @throws IllegalArgumentException if <code>count</code> < 0.
	 */
	private static String randomStringOfMode(final int count, final boolean letters, final boolean digits) { // NOPMD
		return randomStringRange(count, 0, 0, letters, digits);
	}

	/**
	 * Creates a random string using a new {@link Random} instance.
	 * <p>
	 * If start and end are both <code>0</code>, start and end are set
	 * to ' ' and 'z', the ASCII printable characters, will be used,
	 * unless letters and numbers are both <code>false</code>, in which case, start and end are set to
	 * <code>0</code> and <code>Integer.MAX_VALUE</code>.
	 * </p>
	 *
	 * @param count   the length of random string to create
	 * @param start   the position in set of chars to start at
	 * @param end     the position in set of chars to end before
	 * @param letters only allow letters?
	 * @param numbers only allow numbers?
	 * @return the random string
	 * @throws IllegalArgumentException       if <code>count</code> &lt; 0.
	 */
	private static String randomStringRange(final int count, final int start, final int end, final boolean letters, final boolean numbers) { // NOPMD
		return randomStringChars(count, start, end, letters, numbers, null, new Random());
	}
	
	/**
	 * Creates a random string based on a variety of options, using
	 * supplied source of randomness.
	 * <p>
	 * If start and end are both <code>0</code>, start and end are set
	 * to ' ' and 'z', the ASCII printable characters, will be used,
	 * unless letters and numbers are both <code>false</code>, in which case, start and end are set to
	 * <code>0</code> and <code>Integer.MAX_VALUE</code>.
	 * </p>
	 * <p>
	 * If set is not <code>null</code>, characters between start and
	 * end are chosen.
	 * </p>
	 *
	 * @param count   the length of random string to create
	 * @param start   the position in set of chars to start at
	 * @param end     the position in set of chars to end before
	 * @param letters only allow letters?
	 * @param numbers only allow numbers?
	 * @param chars   the set of chars to choose randoms from. If <code>null</code>, then it will use the set of all chars.
	 * @param random  a source of randomness.
	 * @return the random string
	 * @throws ArrayIndexOutOfBoundsException if there are not
	 *                                        <code>(end - start) + 1</code> characters in the set array.
	 * @throws IllegalArgumentException       if <code>count</code> &lt; 0.
	 */
	private static String randomStringChars(int count, int start, int end, boolean letters, boolean numbers, char[] chars, Random random) { //NOPMD
		// Zero returns early and a negative count throws, both before the buffer is allocated.
		if (count == 0) {
			return "";
		} else if (count < 0) {
			throw new IllegalArgumentException("Requested random string length " + count + " is less than 0.");
		}
		// With start=end=0 the range is ' ' (32) through 'z' (122), so gap is 91. Digits are 10 of
		// those 91 codes, so about 9 draws are needed per kept digit.
		if ((start == 0) && (end == 0)) {
			end = 'z' + 1;
			start = ' ';
			if (!letters && !numbers) {
				start = 0;
				end = Integer.MAX_VALUE;
			}
		}
		final char[] buffer = new char[count];
		int gap = end - start;
		// count is both the number of slots left and the write index. A rejected draw does count++
		// to retry the same slot, so the buffer fills from the end.
		while (count-- != 0) { //NOPMD
			
			char ch; // NOPMD
			if (chars == null) {
				// nextInt(gap) throws if gap is not positive, that is if end <= start.
				ch = (char) (random.nextInt(gap) + start);
			} else {
				ch = chars[random.nextInt(gap) + start];
			}
			if ((letters && Character.isLetter(ch))
					|| (numbers && Character.isDigit(ch))
					|| (!letters && !numbers)) {
				// Reached only when the range covers surrogate code units; the 32..122 range used
				// by generateOrderNo never does.
				if (ch >= 56320 && ch <= 57343) {
					// A low surrogate needs a free slot before it for its high partner; at index 0
					// there is none, so the draw is retried.
					if (count == 0) {
						count++;
					} else {
						// low surrogate, insert high surrogate after putting it in
						buffer[count] = ch;
						count--;
						buffer[count] = (char) (55296 + random.nextInt(128));
					}
				} else if (ch >= 55296 && ch <= 56191) {
					// A high surrogate needs a free slot after it for its low partner, so at index
					// 0 it is retried too.
					if (count == 0) {
						count++;
					} else {
						// high surrogate, insert low surrogate before putting it in
						buffer[count] = (char) (56320 + random.nextInt(128));
						count--;
						buffer[count] = ch;
					}
				} else if (ch >= 56192 && ch <= 56319) {
					// private high surrogate, skip it
					count++;
				} else {
					buffer[count] = ch;
				}
			} else {
				count++;
			}
		}
		return new String(buffer);
	}

}
