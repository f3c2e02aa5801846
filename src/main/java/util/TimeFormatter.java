package util;

import java.util.Locale;

public class TimeFormatter {

    /**
     * Formats a duration in milliseconds as "HH:mm:ss"; the part below one second is dropped, so
     * 14999 gives "00:00:14".
     */
    public static String format(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
