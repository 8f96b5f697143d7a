/*
 * Parses and formats dates with SimpleDateFormat in the default locale, making a new formatter for
 * each call.
 */
package com.example.tripggroup.common.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * @return the time of "yyyy-MM-dd HH:mm:ss" text, or null when the text is not such a time
     */
    public static Date string2Date(String time) {
        try {
            // A null time ends in the NullPointerException catch and also yields null.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String date2String(Date date, String pattern) {
        // A null date gives an empty string rather than throwing.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
