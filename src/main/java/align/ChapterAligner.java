/*
 * Rebuilds the timing of the session's current chapter from the book: each book chapter becomes
 * one segment, the segments are laid end to end, and the finished list replaces the chapter's
 * segments in one step.
 */
package align;

import content.Book;
import content.Chapter;
import content.Library;
import content.Project;
import content.Segment;
import content.SegmentList;
import content.Session;

/** Times a session's chapter by its book's chapters. */
public class ChapterAligner {

    /** The project, library, book and session that a job works on; align takes what it uses. */
    public ChapterAligner(Project project, Library library, Book book, Session session) {
    }

    /**
     * Gives the session's current chapter one segment per chapter of the book, in order: named by
     * the chapter's index, holding the chapter's name and timed by the chapters' durations.
     */
    public void align(Book book, Session session) {
        SegmentList segments = new SegmentList();
        // This is the running start time in milliseconds. Chapters of 60000 and 45000 give
        // segments from 0 to 60000 and from 60000 to 105000.
        int start = 0;
        for (Chapter chapter : book.getChapters()) {
            int length = (int) chapter.getDuration();
            String name = Integer.toString(chapter.getIndex());
            segments.add(new Segment(name, chapter.getRequest().getName(), start, length));
            start += length;
        }
        session.getCurrentChapter().setSegments(segments);
    }
}
