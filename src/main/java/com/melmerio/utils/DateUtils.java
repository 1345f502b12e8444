/*
 * Formats and parses dates with SimpleDateFormat patterns, building a new formatter on each call.
 * Parse failures print a stack trace and fall back to the current time instead of throwing, so
 * callers always get a Date, even from bad input.
 */
package com.melmerio.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

	/**
	 * Function: 获取当前日期，并以指定格式返回 Param: format 格式
	 */
	public static String getCurDate(String format)
    {
		// The Chinese locale affects text fields such as month and weekday names.
		return new SimpleDateFormat(format, Locale.CHINESE).format(new Date(System.currentTimeMillis()));
    }
    
	/**
	 * Function: 获取当前日期+day，并以指定格式返回 Param: format 格式 Param: day 天数
	 */
	public static String addCurDate(String format, int day) {
		String backTime = "";
		SimpleDateFormat fm = new SimpleDateFormat(format);
		Calendar ca = Calendar.getInstance();
		// day may be negative to go back; month and year roll over as needed.
		ca.add(Calendar.DATE, day);
		Date d = ca.getTime();
		backTime = fm.format(d);
		return backTime;
	}
	
	public static String format(Date date, String format) {
        if(date == null)
        {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static Date parse(String data, String format) {
        // A null or empty format falls back to the default-locale pattern of a no-argument
        // SimpleDateFormat.
        SimpleDateFormat sdf = new SimpleDateFormat(format == null ? "" : format);
        if(format == null || "".equals(format))
        {
            sdf = new SimpleDateFormat();
        }

        Date date = null;
        try {
            date = sdf.parse(data);
        } catch (Exception e) {
            e.printStackTrace();
            date = new Date();
        }
        return date;
    }

    public static String format(String date, String org_format, String dest_format) {
        SimpleDateFormat sdf = new SimpleDateFormat(org_format == null ? "" : org_format);
        if(org_format == null || "".equals(org_format))
        {
            sdf = new SimpleDateFormat();
        }

        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
            d = new Date();
        }
        // dest_format has no null fallback, unlike org_format.
        sdf = new SimpleDateFormat(dest_format);
        return sdf.format(d);
    }
}
