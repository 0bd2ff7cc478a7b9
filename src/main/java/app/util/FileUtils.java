/*
 * Thin wrappers over java.io.File and java.nio.file.Files for creating folders, checking
 * existence, listing, finding the parent and writing text lines.
 */
package app.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public final class FileUtils {

    public static void makeDirs(String path) {
        // Also creates missing parent folders, and leaves an existing folder as it is.
        new File(path).mkdirs();
    }

    /** Writes each line followed by a line break. */
    public static void writeLines(List<String> lines, String path) {
        try {
            // Creates the file or overwrites it, writing UTF-8, and rethrows IO failures as
            // unchecked exceptions.
            Files.write(new File(path).toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String parentDir(String path) {
        // Null where the path has no parent part, as with a bare file name.
        return new File(path).getParent();
    }

    /** The names of the entries in a folder, or null when the path is no folder. */
    public static List<String> listFiles(String path) {
        String[] names = new File(path).list();
        // The list has a fixed size, so adding or removing entries throws.
        return names == null ? null : Arrays.asList(names);
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }
}
