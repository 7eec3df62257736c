package sysinfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
    /**
     * A time in milliseconds as a local date, e.g. "2024-03-09".
     */
    public static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }
}
