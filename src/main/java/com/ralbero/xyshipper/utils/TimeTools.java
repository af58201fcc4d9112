/*
 * Converts epoch timestamps, given as longs or numeric strings, into display strings, and checks a
 * millisecond timestamp against the current clock. Methods that multiply their input by 1000
 * expect seconds; the rest treat it as milliseconds. Every method is static and builds its own
 * SimpleDateFormat or Calendar per call, so no state is shared between calls. Bad numeric strings
 * throw NumberFormatException, except in secondstampToDateAndTodayTomorrow, which catches it.
 */
package com.ralbero.xyshipper.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeTools {
    public static final String FORMAT_ONE = "yyyy年M月d日";
    public static final String FORMAT_THREE = "yyyy年M月";
    public static final String FORMAT_TWO = "yyyy-M-d";
    public static final String FORMAT_FOUR = "yyyy-M-d HH:mm";
    /**
     * Milliseconds in one day, 86,400,000; DAY * 3 is 259,200,000 and still fits in an int.
     */
    public static final int DAY = 1000 * 60 * 60 * 24;

    private TimeTools() {

    }

    /**
     * 打印时间
     */
    public static String milliSecondsToDate(long milliSeconds){
        return new SimpleDateFormat("yyyy-MM-d  HH:mm").format(new Date(milliSeconds));
    }
    
    public static String milliSecondsToDate(String str){
    	// Input that TextUtil.isEmpty accepts is returned unchanged, before any parsing.
    	if(TextUtil.isEmpty(str)) return str;
    	long milis = Long.parseLong(str);
        return new SimpleDateFormat("yyyy-MM-d  HH:mm:ss").format(new Date(milis));
    }
    public static String milliSecondsToDate2(long milliSeconds){
        return new SimpleDateFormat("yyyy-MM-d  HH:mm:ss").format(new Date(milliSeconds));
    }
    
    /**
     * Worked example: 125,000 ms gives "2m'" and leaves 5,000, then "5s'", so the result is
     * "2m'5s'". Below one minute only seconds show, so 999 gives "0s'". Minutes never roll into
     * hours, so 3,600,000 gives "60m'0s'".
     */
    public static String millisecondToMinutesAndSeconds(long milliseconds){
		
		String time = "";
		
		if(milliseconds >= 60 * 1000){
			time += milliseconds / 1000/60 +"m'";
			milliseconds %= 60 * 1000;
		}
		
		time += milliseconds / 1000 +"s'";
		
		return time;
	}

    public static String stampToDate(String s){
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_ONE);
        // The parsed value is used as milliseconds with no scaling.
        long lt = new Long(s);
        return sdf.format(new Date(lt));
    }
    
    /**
     * No *1000 here, so s is read as milliseconds, unlike the lowercase secondstamp variants.
     */
    public static String secondStampToDate(String s,String format){
    	SimpleDateFormat sdf = new SimpleDateFormat(format);
    	long lt = new Long(s);
    	return sdf.format(new Date(lt));
    }
    
    public static String secondstampToDate(String s){
    	SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_TWO);
    	// Seconds to milliseconds, so "1" becomes 1000 ms.
    	long lt = new Long(s) * 1000;
    	return sdf.format(new Date(lt));
    }
    public static String secondstampToDate(String s,String format){
    	SimpleDateFormat sdf = new SimpleDateFormat(format);
    	long lt = new Long(s) * 1000;
    	return sdf.format(new Date(lt));
    }
    public static String secondstampToDate(long l,String format){
    	SimpleDateFormat sdf = new SimpleDateFormat(format);
    	long lt = l * 1000;
    	return sdf.format(new Date(lt));
    }
     
    //秒级时间戳转日期，今天、昨天、明天、后天显示为对应文字
    public static String secondstampToDateAndTodayTomorrow(String s){
    	// Null or empty input returns "" before anything is parsed.
    	if(TextUtils.isEmpty(s)) return "";
    	Calendar calendar = Calendar.getInstance();
   		try{
				calendar.setTimeInMillis(Long.parseLong(s)*1000);    			
    		}
			catch(NumberFormatException e){
				// On a parse failure the calendar keeps the current time, so the result reads as
				// 今天 with the current clock, and error code 54 is shown and reported.
				e.printStackTrace();
				ToastTools.showToastError(54,"异常",e);
			}
   		
   		Calendar calendarNow = Calendar.getInstance();
   		
   		// Relative labels apply only within the same calendar year, because DAY_OF_YEAR is
   		// compared. A Dec 31 timestamp viewed on Jan 1 therefore falls through to the full date.
   		if(calendar.get(Calendar.YEAR)==calendarNow.get(Calendar.YEAR))
   		{
   	   		int clYear = calendar.get(Calendar.DAY_OF_YEAR);
   	   		int clNow = calendarNow.get(Calendar.DAY_OF_YEAR);
   	   		
   	   		if(clYear == clNow)
   	   			return "今天 "+calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE);
   	   		// The timestamp's day is one before today.
   	   		if(clYear + 1 == clNow)
   	   			return "昨天 "+calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE);
   			if(clYear - 1 == clNow)
   				return "明天 "+calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE);
   			if(clYear - 2 == clNow)
   				return "后天 "+calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE);
   		}
   		
    	// Calendar months are zero-based, hence the +1. Hour and minute are not zero-padded, so
    	// 9:05 prints as "9:5".
    	return calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH)+" "
    			+calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE);
    }
    
    //毫秒
    public static boolean isThan3Days(long timestamp){
    	// Zero counts as "no timestamp" and gives false.
    	if(timestamp==0) return false;
    	// The difference must be strictly greater than three days; a future timestamp gives a
    	// negative difference and false.
    	return System.currentTimeMillis() - timestamp > DAY * 3;
    }
	/*
	　* 是否同一天
	　*/
	public static boolean isSameDay(long lliSecond){

		Calendar todayCal = Calendar.getInstance();
		todayCal.setTime(new Date());

		Calendar otherCal = Calendar.getInstance();
		otherCal.setTime(new Date(lliSecond));

		// The argument is in milliseconds, and year, month and day are compared in the default
		// time zone.
		return (todayCal.get(Calendar.YEAR) == otherCal.get(Calendar.YEAR))
				&& (todayCal.get(Calendar.MONTH) == otherCal.get(Calendar.MONTH))
				&& (todayCal.get(Calendar.DATE) == otherCal.get(Calendar.DATE));
	}
}
