package com.garmeno.vinn.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {


    public static Date getDateFromTimestamp(String timeStamp) {
        Date ret = null;
        try {
            ret = new Date(Long.parseLong(timeStamp) * 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;

    }

    /**
     * Same conversion as getDateFromTimestamp; the time of day is kept, not stripped.
     */
    public static Date getJustDateFromTimestamp(String timeStamp) {
        Date ret = null;
        try {
            ret = new Date(Long.parseLong(timeStamp) * 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * Compares two dates by day, month and year only.<br/>
     * <br/>
     * Returns 0 if the dates are on the same day, 1 if the first date is after
     * the second, -1 if the first date is before the second, and -2 if the
     * dates could not be parsed.
     */
    @SuppressLint("SimpleDateFormat")
    public static int compareDates(Date date1, Date date2) {
        // Stays -2 only when parsing fails; a null date throws from format instead of returning
        // -2.
        int ret = -2;
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
        try {
            // Formatting to "ddMMyyyy" and parsing back drops the time of day, so two instants on
            // the same calendar day compare equal.
            Date d1 = sdf.parse(sdf.format(date1));
            Date d2 = sdf.parse(sdf.format(date2));
            Calendar cal1 = new GregorianCalendar();
            Calendar cal2 = new GregorianCalendar();
            cal1.setTime(d1);
            cal2.setTime(d2);
            // Both calendars come from the same default time zone and locale, so equals depends
            // only on the truncated times.
            if (cal1.equals(cal2)) {
                ret = 0;
            } else if (cal1.after(cal2)) {
                ret = 1;
            } else if (cal1.before(cal2)) {
                ret = -1;
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return ret;
    }

}
