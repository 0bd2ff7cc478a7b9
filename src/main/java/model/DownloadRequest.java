/*
 * A mutable holder for one chapter download. The URL is fixed by the constructor, while the name
 * and cover details are set later. The no-argument constructor leaves every field null or false.
 */
package model;

/** A chapter's audio to download, with its name and cover. */
public class DownloadRequest {
    private String url;
    private String name;
    /**
     * This flag is kept apart from coverUrl, so a cover URL can be set while hasCover is still
     * false, and the reverse.
     */
    private boolean hasCover;
    private String coverUrl;
    private String sourceCoverUrl;

    public DownloadRequest() {
    }

    public DownloadRequest(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean hasCover() {
        return hasCover;
    }

    public void setHasCover(boolean hasCover) {
        this.hasCover = hasCover;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setSourceCoverUrl(String sourceCoverUrl) {
        this.sourceCoverUrl = sourceCoverUrl;
    }
}
