/*
 * An immutable description of a download source: its base URL, its cover URL and whether it offers
 * covers.
 */
package model;

/** A place that audio is downloaded from: the URLs that start with its own. */
public class AudioSource {
    private final String url;
    private final String coverUrl;
    /**
     * This flag is kept apart from coverUrl, so a cover URL may be present even when the flag is
     * false.
     */
    private final boolean supportsCovers;

    public AudioSource(String url, String coverUrl, boolean supportsCovers) {
        this.url = url;
        this.coverUrl = coverUrl;
        this.supportsCovers = supportsCovers;
    }

    public String getUrl() {
        return url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean supportsCovers() {
        return supportsCovers;
    }
}
