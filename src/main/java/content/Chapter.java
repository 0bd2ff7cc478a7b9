/*
 * One chapter of a book. Its index, length, download request and cover flag are fixed, and its
 * segment list starts empty and is replaced whole, as ChapterAligner does.
 */
package content;

import model.DownloadRequest;

/** A chapter of a book: its audio request, its length in milliseconds and its timed segments. */
public class Chapter {
    private final int index;
    private final long duration;
    private final DownloadRequest request;
    private final boolean needsCover;
    /**
     * Starts empty, so a chapter that has not been timed yet has no segments rather than null.
     */
    private SegmentList segments = new SegmentList();

    public Chapter(int index, long duration, DownloadRequest request, boolean needsCover) {
        this.index = index;
        this.duration = duration;
        this.request = request;
        this.needsCover = needsCover;
    }

    public int getIndex() {
        return index;
    }

    public long getDuration() {
        return duration;
    }

    public DownloadRequest getRequest() {
        return request;
    }

    public boolean needsCover() {
        return needsCover;
    }

    public SegmentList getSegments() {
        return segments;
    }

    public void setSegments(SegmentList segments) {
        this.segments = segments;
    }
}
