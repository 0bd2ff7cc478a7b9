/*
 * Immutable pair of a saved file's name and the folder it went to, both set in the constructor.
 */
package app.download;

/** Where a download was saved: a file name in a folder. */
public class DownloadRecord {
    private final String filename;
    private final String location;

    public DownloadRecord(String filename, String location) {
        this.filename = filename;
        this.location = location;
    }

    public String getFilename() {
        return filename;
    }

    public String getLocation() {
        return location;
    }
}
