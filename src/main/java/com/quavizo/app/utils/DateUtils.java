/*
 * Formats epoch milliseconds by pattern in the default locale and time zone, so the result follows
 * TimeZone.setDefault.
 */
package com.quavizo.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
