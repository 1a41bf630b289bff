package lib.frame.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Friendly "how long ago" text of a server time.
 */
public class DateUtil {

    /**
     * @param createtime server time in seconds
     * @return "刚刚", "n分钟前", "n小时前", "n天前", or the date for older times
     */
    public static String getFriendTime(long createtime) {
        long diff = System.currentTimeMillis() / 1000 - createtime;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 86400 * 30) {
            return diff / 86400 + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(createtime * 1000));
    }
}
