package app.photo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the server and the trace service give them: Unix seconds.
 */
public class DateUtils {

    public static Date toDate(Calendar calendar) {
        return calendar.getTime();
    }

    /**
     * Formats a time given in seconds, e.g. "1700000000" with "yyyy-MM-dd" gives "2023-11-14" in
     * UTC+8.
     */
    public static String format(String seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(seconds) * 1000));
    }
}
