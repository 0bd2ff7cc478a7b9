/*
 * Returns the current time as a new Date object on each call.
 */
package app.util;

import java.util.Date;

public final class Clock {

    public static Date now() {
        return new Date();
    }
}
