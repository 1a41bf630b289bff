package lib.frame.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Current time, date formats and a sleep.
 */
public class TimeUtils {

    /**
     * Now, in ms.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" of a time in ms.
     */
    public static String formatDateTime(long ms) {
        return format("yyyy-MM-dd HH:mm:ss", new Date(ms));
    }

    /**
     * "yyyy-MM-dd HH:mm" of a server time in seconds.
     */
    public static String formatTime(long seconds) {
        return format("yyyy-MM-dd HH:mm", new Date(seconds * 1000));
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String formatDate(Date date) {
        return format("yyyy-MM-dd", date);
    }

    /**
     * "HH:mm:ss" of a length of time in ms; hours may pass 24.
     */
    public static String formatDuration(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static boolean isToday(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        return now.get(Calendar.YEAR) == day.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * "yyyyMMddHHmmss" of now, for file names.
     */
    public static String getFileTimestamp() {
        return format("yyyyMMddHHmmss", new Date());
    }

    /**
     * "yyyyMMdd" of now, for folder names.
     */
    public static String getDatePath() {
        return format("yyyyMMdd", new Date());
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
