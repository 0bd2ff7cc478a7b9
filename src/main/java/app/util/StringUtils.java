/*
 * String checks that accept null, plus helpers that parse integers, separated lists, file
 * extensions and URL paths.
 */
package app.util;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class StringUtils {

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    /** True when the text holds more than white space. */
    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }

    public static boolean hasValue(String text) {
        return hasText(text);
    }

    /** The number in the text, or 0 when it holds none. */
    public static int toInt(String text) {
        try {
            // Null, non-numeric and out-of-range text all raise runtime exceptions here, so each
            // of them ends as 0.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The parts between each separator, empty ones included: "2-3" gives "2" and "3". */
    public static List<String> split(String text, char separator) {
        // The quoted pattern treats the separator literally, and the limit of -1 keeps trailing
        // empty parts: "2-" gives "2" and an empty part.
        return Arrays.asList(text.split(Pattern.quote(String.valueOf(separator)), -1));
    }

    /** The text after the last point of a file name or URL, or "" when it has none. */
    public static String extensionOf(String name) {
        if (name == null) return "";
        int dot = name.lastIndexOf('.');
        // A point before the last slash belongs to a folder name: "a.b/c" gives "" and "dir/f.mp3"
        // gives "mp3".
        return dot > name.lastIndexOf('/') ? name.substring(dot + 1) : "";
    }

    /**
     * What follows a URL's scheme and host, query included: "app://share/?code=1" gives "?code=1".
     * A URL without "://" or without a path gives "".
     */
    public static String getUrlPath(String url) {
        int scheme = url.indexOf("://");
        int slash = scheme < 0 ? -1 : url.indexOf('/', scheme + 3);
        return slash < 0 ? "" : url.substring(slash + 1);
    }
}
