/*
 * Pairs the open book with the chapter being read, and both are fixed when the session is made.
 */
package content;

/** What the user has open: a book and the chapter being read. */
public class Session {
    private final Book book;
    private final Chapter currentChapter;

    public Session(Book book, Chapter currentChapter) {
        this.book = book;
        this.currentChapter = currentChapter;
    }

    public Book getBook() {
        return book;
    }

    public Chapter getCurrentChapter() {
        return currentChapter;
    }
}
