/*
 * Turns epoch milliseconds into display text, and converts dates to and from a long key whose
 * digits read year, two-digit month and two-digit day. The getDateByTime overloads build that key,
 * and getCalendarFromDate parses it back for isFirstDayOfTheMonth. getNextTimeTrigger finds the
 * next instant at a given hour. Each method starts from Calendar.getInstance() or the device's
 * default formatting, and the class keeps no state.
 */
package com.galnerel.vournally.common.utils;

import android.content.Context;
import android.text.format.DateFormat;

import com.galnerel.vournally.R;
import com.galnerel.vournally.common.log.AppLog;
import com.google.android.gms.common.internal.Preconditions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Date time utilities
 *
 */
public class TimeUtils {

  /**
   * Compares day, month and year with the current moment. Yesterday and tomorrow only match inside
   * the same month and year, so other days fall through to an unpadded d/M/yyyy string.
   */
  public static String getTextDate(Context context, final long time) {
    Calendar today = Calendar.getInstance();
    final int todayDate = today.get(Calendar.DATE);
    final int todayYear = today.get(Calendar.YEAR);
    final int todayMonth = today.get(Calendar.MONTH);
    Calendar date = Calendar.getInstance();
    date.setTimeInMillis(time);
    final int day = date.get(Calendar.DATE);
    final int month = date.get(Calendar.MONTH);
    final int year = date.get(Calendar.YEAR);

    if (todayYear == year && todayMonth == month && todayDate == day) {
      return context.getString(R.string.today);
    } else if (todayYear == year && todayMonth == month && (todayDate - 1) == day) {
      return context.getString(R.string.yesterday);
    } else if (todayYear == year && todayMonth == month && (todayDate + 1) == day) {
      return context.getString(R.string.tomorrow);
    } else {
      return day + "/" + (month + 1) + "/" + year;
    }
  }

  public static String getTextDate(final long time) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);
    return DateFormat.format("dd/MM/yyyy HH:mm", calendar.getTime()).toString();
  }

  public static String convertCurrentDateTimeToString(long now) {
    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    return sdf.format(new Date(now));
  }

  public static long getDateByTime(long createdDate) {
    Calendar savedCalendar = Calendar.getInstance();
    savedCalendar.setTimeInMillis(createdDate);
    savedCalendar.set(Calendar.HOUR, 0);
    savedCalendar.set(Calendar.MINUTE, 0);
    savedCalendar.set(Calendar.SECOND, 0);
    savedCalendar.set(Calendar.MILLISECOND, 0);
    //get month value
    String month;
    // After adding one, month index 9 and up is already two digits (index 9 gives "10"), while
    // index 8 gives "09".
    if (savedCalendar.get(Calendar.MONTH) >= 9) {
      month = String.valueOf(savedCalendar.get(Calendar.MONTH) + 1);
    } else {
      month = "0" + (savedCalendar.get(Calendar.MONTH) + 1);
    }
    String day;
    if (savedCalendar.get(Calendar.DATE) > 9) {
      day = String.valueOf(savedCalendar.get(Calendar.DATE));
    } else {
      day = "0" + savedCalendar.get(Calendar.DATE);
    }

    // Joining the year with the padded parts gives yyyyMMdd digits, so these keys compare
    // numerically in calendar order.
    String v = savedCalendar.get(Calendar.YEAR) + month + day;
    long savedDate = Long.valueOf(v);
    AppLog.d("Vournally", "getDateByTime " + savedDate + ",createdDate:" + createdDate);
    return savedDate;
  }

  public static Calendar getCalendarFromDate(long date) {
    // Expects a key from getDateByTime with a four-digit year. A value with fewer than eight
    // digits makes substring throw StringIndexOutOfBoundsException.
    String year = String.valueOf(date).substring(0, 4);
    String month = String.valueOf(date).substring(4, 6);
    String day = String.valueOf(date).substring(6, 8);

    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.YEAR, Integer.valueOf(year));
    // The key stores months as 1 to 12, while Calendar.MONTH is zero-based.
    calendar.set(Calendar.MONTH, Integer.valueOf(month) - 1);
    calendar.set(Calendar.DATE, Integer.valueOf(day));
    calendar.set(Calendar.HOUR, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar;
  }

  /**
   * month is zero-based as in Calendar.MONTH and day is 1-based. For example, month 0 and day 7
   * give the suffix "0107", matching the single-argument overload.
   */
  public static long getDateByTime(int year, int month, int day) {
    String monthValue;
    if (month >= 9) {
      monthValue = String.valueOf(month + 1);
    } else {
      monthValue = "0" + (month + 1);
    }
    String dayValue;
    if (day > 9) {
      dayValue = String.valueOf(day);
    } else {
      dayValue = "0" + day;
    }

    String v = year + monthValue + dayValue;
    return Long.valueOf(v);
  }

  public static String getTextTime(final long time) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    int minute = calendar.get(Calendar.MINUTE);

    // Only minutes are zero-padded: 9 h 5 min gives "9:05".
    return minute >= 10 ? hour + ":" + minute : hour + ":" + "0" + minute;
  }

  public static String getDayOfMonthSuffix(final int n) {
    // Throws IllegalArgumentException outside 1 to 31.
    Preconditions.checkArgument(n >= 1 && n <= 31, "illegal day of month: " + n);
    // 11, 12 and 13 take "th" despite their last digits, while 21 gives "21st" and 22 gives
    // "22nd".
    if (n >= 11 && n <= 13) {
      return n + "th";
    }
    switch (n % 10) {
      case 1:
        return n + "st";
      case 2:
        return n + "nd";
      case 3:
        return n + "rd";
      default:
        return n + "th";
    }
  }

  public static boolean isFirstDayOfTheMonth(long date) {
    Calendar calendar = getCalendarFromDate(date);
    return calendar.get(Calendar.DATE) == 1;
  }

  public static long getNextTimeTrigger(int hourOfDay) {

    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(System.currentTimeMillis());
    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    long now = System.currentTimeMillis();
    // If the hour has already passed today, or is exactly now, the result moves later by 24 hours
    // of milliseconds.
    if (calendar.getTimeInMillis() > now) {
      return calendar.getTimeInMillis();
    } else {
      return calendar.getTimeInMillis() + TimeUnit.DAYS.toMillis(1);
    }
  }
}
