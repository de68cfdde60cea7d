// Replacement for the app's base framework (com.souvi.framework), which no registry serves: time formatting.
package com.souvi.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Times are milliseconds since the epoch, shown in the device's time zone. */
public class TimeUtil {

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /** {"2016-05-01", "09:30"} */
    public static String[] parseTimeToDateArrayAll(long time) {
        return new String[]{format("yyyy-MM-dd", time), format("HH:mm", time)};
    }

    /** {"2016年05月01日", "09:30"} */
    public static String[] parseTimeToDateArrayYear(long time) {
        return new String[]{format("yyyy年MM月dd日", time), format("HH:mm", time)};
    }

    /** "2016-05-01 09:30-10:30"; an end on another day also shows its date. */
    public static String parseToOrderTime(long start, long end) {
        String endText = format("yyyy-MM-dd", start).equals(format("yyyy-MM-dd", end))
                ? format("HH:mm", end) : format("yyyy-MM-dd HH:mm", end);
        return format("yyyy-MM-dd HH:mm", start) + "-" + endText;
    }
}
