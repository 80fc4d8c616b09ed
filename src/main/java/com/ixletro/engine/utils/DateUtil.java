package com.ixletro.engine.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 * 
 */
public class DateUtil {

	/**
	 * <b>方法名:</b>getCurrentShortTime<br>
	 * <b>功能说明:</b>获取当前短时间<br>
	 * 
	 * @return String
	 */
	public static String getCurrentShortTime() {
		return DateUtil.formatDateWithPattern(new Date(), "MM-dd HH:mm");
	}
	
	/**
	 * 格式化毫秒为分秒制
	 * 
	 * @param millis
	 * @return
	 */
	public static String formatDuration(long millis){
		// Hours are dropped and minutes wrap at 60. For example, 3725000 ms is 3725 s, which gives
		// "02:05".
		long second = millis/1000;
		return String.format("%02d:%02d", second/60%60, second%60);
	}
	
	/**
	 * 格式化日期为yyyy-MM-dd文本串
	 * 
	 * @param date
	 * @return
	 */
	public static String formatDate(Date date) {
		return formatDateWithPattern(date, "yyyy-MM-dd");
	}
	
	
	/**
	 * <b>方法名:</b>formatDateWithPattern<br>
	 * <b>功能说明:</b>根据格式串格式化日期<br>
	 * 
	 * @param date
	 * @param pattern
	 * @return String
	 */
	public static String formatDateWithPattern(Date date,String pattern){
		// A null date gives null rather than an exception. A new SimpleDateFormat is built per
		// call because instances are not thread-safe.
		if(date==null)return null;
		SimpleDateFormat sdf=new SimpleDateFormat(pattern);
		return sdf.format(date);
	}
	
	
	
	/**
	 * 根据格式串获取日期对象
	 * 
	 * @param dateStr
	 * @param pattern
	 * @return
	 * @throws ParseException
	 */
	public static Date parseDate(String dateStr, String pattern) throws ParseException{
		// Null or empty input returns null. Other unparseable text throws ParseException.
		if(dateStr==null || dateStr.equals("")){
			return null;
		}
		SimpleDateFormat sdf=new SimpleDateFormat(pattern);
		return sdf.parse(dateStr);
	}
	
	
	/**
	 * 获取从上周起的毫秒
	 * @param pMillis
	 * @return
	 */
	public static long getLastWeekMillis(long pMillis) {
		// 24*60*60*1000 = 86400000 fits in int. Times 7 as long, that is 604800000 ms.
		final long dayLength = 24*60*60*1000;
		return pMillis - 7 * dayLength;
	}
	
	/**
	 * 将utc秒数 转 日期
	 * @param seconds
	 * @param pattern
	 * @return
	 */
	public static String formatUnixSeconds(String seconds,String pattern){
		// Appending "000" multiplies by 1000 as text, so "1500000000" becomes 1500000000000 ms.
		// Non-numeric input throws NumberFormatException.
		return formatDateWithPattern(new Date(Long.valueOf(seconds + "000")),pattern);
	}
}
