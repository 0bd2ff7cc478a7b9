/*
 * Ordered list of segments with lookups by name, which may match several segments, and by earliest
 * start time.
 */
package content;

import java.util.ArrayList;

/** Segments in the order of the text; several may share a name. */
public class SegmentList extends ArrayList<Segment> {

    public Segment getFirst() {
        // Throws IndexOutOfBoundsException on an empty list, as getLast and getStartSegment do.
        return get(0);
    }

    public Segment getLast() {
        return get(size() - 1);
    }

    /** The segments of that name. */
    public SegmentList find(String name) {
        SegmentList found = new SegmentList();
        for (Segment segment : this) {
            if (segment.getName().equals(name)) found.add(segment);
        }
        return found;
    }

    /** The segment that starts first. */
    public Segment getStartSegment() {
        Segment start = getFirst();
        for (Segment segment : this) {
            // The strict comparison keeps the earliest-listed segment when start times tie.
            if (segment.getStartTime() < start.getStartTime()) start = segment;
        }
        return start;
    }

    /** The first segment of that name, or null. */
    public Segment findByName(String name) {
        SegmentList found = find(name);
        // Builds the full match list first, so each lookup scans every segment.
        return found.isEmpty() ? null : found.getFirst();
    }

    /** The last segment of that name, or null. */
    public Segment findEnd(String name) {
        SegmentList found = find(name);
        return found.isEmpty() ? null : found.getLast();
    }
}
