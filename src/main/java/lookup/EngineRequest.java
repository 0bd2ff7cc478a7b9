/*
 * An immutable pair of a URL and an optional folder. Only the URL's extension is exposed, and a
 * null folder makes BaseEngine.resolve fall back to the audio folder.
 */
package lookup;

import app.util.StringUtils;

/** What an engine looks for: a file like the one at a URL, in a folder or, where none is named, the app's audio folder. */
public class EngineRequest {
    private final String url;
    private final String folder;

    public EngineRequest(String url, String folder) {
        this.url = url;
        this.folder = folder;
    }

    /** The extension of the URL's file, such as "mp3". */
    public String getExtension() {
        return StringUtils.extensionOf(url);
    }

    public String getFolder() {
        return folder;
    }
}
