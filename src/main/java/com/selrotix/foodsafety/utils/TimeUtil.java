package com.selrotix.foodsafety.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats server times: Unix seconds as a date and time, milliseconds as a duration.
 */
public class TimeUtil {

    /**
     * e.g. 1500000000 → "2017-07-14 10:40" (in the device's time zone).
     */
    public static String getDateTimeFromsecond(Long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date(seconds * 1000));
    }

    /**
     * e.g. 90000 → "01:30", 3690000 → "01:01:30"; hours are shown only when there are any.
     */
    public static String getTimesFromMillisecond(Long millis) {
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }
}
