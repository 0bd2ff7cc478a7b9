/*
 * Checks TimeOfDay parsing, minute arithmetic that wraps at midnight, forward distances and
 * ordering.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeOfDayTest {

    private static String text(TimeOfDay time) {
        // Prints the fields unpadded, so 07:05 reads as 7:5.
        return time.getHour() + ":" + time.getMinute();
    }

    @Test
    public void parsesAddsAndMeasuresTimes() {
        TimeOfDay time = new TimeOfDay("07:05");
        assertEquals("7:5", text(time));
        time.addMinutes(70);
        assertEquals("8:15", text(time));
        assertEquals(45, time.minutesUntil(new TimeOfDay("09:00")));
        assertTrue(time.isBefore(new TimeOfDay("08:16")));
    }

    @Test
    public void clampsWrapsAndOrders() {
        // Leading text is skipped, and an out-of-range hour and minute are clamped to 23:59.
        assertEquals("23:59", text(new TimeOfDay("at 25:70")));
        assertEquals("0:0", text(new TimeOfDay("x")));
        TimeOfDay early = new TimeOfDay("00:10");
        early.addMinutes(-30);
        // Subtracting 30 from 00:10 wraps back across midnight to 23:40.
        assertEquals("23:40", text(early));
        // Distance is measured forward, so 23:00 to 01:00 is 120 minutes, not −1320.
        assertEquals(120, new TimeOfDay("23:00").minutesUntil(new TimeOfDay("01:00")));
        assertEquals(0, new TimeOfDay("05:00").minutesUntil(new TimeOfDay("05:00")));
        // compareTo gives exactly 1 or −1, not the minute difference.
        assertEquals(1, new TimeOfDay("05:01").compareTo(new TimeOfDay("05:00")));
        assertEquals(-1, new TimeOfDay("04:59").compareTo(new TimeOfDay("05:00")));
        assertEquals(0, new TimeOfDay("05:00").compareTo(new TimeOfDay("05:00")));
        assertFalse(new TimeOfDay("06:00").isBefore(new TimeOfDay("05:59")));
    }
}
