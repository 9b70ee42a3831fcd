/*
 * Text formats for money, BTC amounts and times: two or eight decimals, whole numbers, thousands
 * separators, epoch-millisecond dates and the mm:ss payment countdown.
 */
package lorviren.hashcloud.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtil {

    /**
     * A new DecimalFormat is built on each call with HALF_UP in place of the default HALF_EVEN, so
     * 0.125 with "0.00" gives 0.13 rather than 0.12; grouping and decimal marks follow the default
     * locale.
     */
    private static String formatNumber(String pattern, double value) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * A new SimpleDateFormat is made per call because the class is not thread-safe; time is epoch
     * milliseconds shown in the device's default time zone.
     */
    private static String formatDate(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatDecimalsTwo(double value) {
        return formatNumber("0.00", value);
    }

    public static String formatDecimalsEight(double value) {
        return formatNumber("0.00000000", value);
    }

    /**
     * Under HALF_UP, 0.5 gives 1 and -0.5 gives -1.
     */
    public static String formatToInteger(double value) {
        return formatNumber("0", value);
    }

    /**
     * For example, 1234567.891 gives 1,234,567.89 under an English locale.
     */
    public static String formatToSepara(double value) {
        return formatNumber("#,##0.00", value);
    }

    /**
     * The prefix is the single character U+00A5.
     */
    public static String formatToSeparaYuan(double value) {
        return "\u00A5" + formatToSepara(value);
    }

    public static String formatToOffice(long time) {
        return formatDate("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String formatToOffice2(long time) {
        return formatDate("yyyy-MM-dd HH:mm", time);
    }

    public static String formatToOffice3(long time) {
        return formatDate("yyyy.MM.dd HH:mm", time);
    }

    public static String formatToOfficeWithoutHour(long time) {
        return formatDate("yyyy-MM-dd", time);
    }

    public static String formatMonthAndDay(long time) {
        return formatDate("MM-dd", time);
    }

    public static String formatMonthAndDay2(long time) {
        return formatDate("MM/dd", time);
    }

    public static String formatHourAndMinute(long time) {
        return formatDate("HH:mm", time);
    }

    /**
     * Negative input shows as 00:00; minutes are not capped at 59, so 3725 seconds gives 62:05;
     * Locale.US keeps the digits ASCII.
     */
    public static String secondsToLeftTime(long seconds) {
        seconds = Math.max(seconds, 0);
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Returns null for null and the whole string when it has four or fewer characters; otherwise
     * the last four, so 123456789 gives 6789.
     */
    public static String getEndFour(String cardNo) {
        if (cardNo == null || cardNo.length() <= 4) {
            return cardNo;
        }
        return cardNo.substring(cardNo.length() - 4);
    }
}
