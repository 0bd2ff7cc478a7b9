/*
 * Supplies the formatter for database timestamps, a new instance for every caller so that no
 * instance is shared between threads.
 */
package format;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {

    /** The format of the database's DATETIME text; a new one each call, as formats are not thread-safe. */
    public static DateFormat getFormat() {
        // Locale.US keeps the formatted text in ASCII digits whatever the device locale, so stored
        // values parse the same everywhere.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }
}
