/*
 * Holds a clock time as an hour and a minute, taken either from the device clock now or from the
 * first "HH:MM" in a string. It adds minutes and compares times, wrapping around midnight.
 */
package app.util;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimeOfDay {
    private int hour;
    private int minute;

    public TimeOfDay() {
        Calendar now = Calendar.getInstance();
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
    }

    public void addMinutes(int minutes) {
        int total = hour * 60 + minute;
        // Works in minutes of the day. 23:50 plus 20 gives (1430 + 20 + 1440) % 1440 = 10, which
        // is 00:10. Adding 1440 keeps the sum non-negative for shifts of up to one day back.
        total = (total + minutes + 24 * 60) % (24 * 60);
        hour = total / 60;
        minute = total % 60;
    }

    public int compareTo(TimeOfDay other) {
        if (hour < other.hour) return -1;
        if (hour > other.hour) return 1;
        if (minute < other.minute) return -1;
        if (minute > other.minute) return 1;
        return 0;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public boolean isBefore(TimeOfDay other) {
        return (compareTo(other) < 0);
    }

    /**
     * Counts forward and wraps past midnight. From 23:00 to 01:00 is 60 - 1380 = -1320, plus 1440
     * gives 120. Equal times give 0.
     */
    public int minutesUntil(TimeOfDay other) {
        int from = hour * 60 + minute;
        int to = other.hour * 60 + other.minute;
        int delta = to - from;
        if (delta < 0) delta += 24 * 60;
        return delta;
    }

    public TimeOfDay(String text) {
        hour = 0;
        minute = 0;
        if (StringUtils.hasText(text)) {
            // Needs two digits on each side of the colon, so "7:05" does not match and stays
            // 00:00. Matched values are capped, so "25:75" becomes 23:59.
            Pattern pattern = Pattern.compile("(\\d\\d):(\\d\\d)");
            Matcher matcher = pattern.matcher(text);
            if (matcher.find()) {
                hour = Math.min(StringUtils.toInt(matcher.group(1)), 23);
                minute = Math.min(StringUtils.toInt(matcher.group(2)), 59);
            }
        }
    }


}
