/*
 * Plain record of a download: a collection, a book name, a chapter, a file name and an optional
 * chapter range, with a label joined by spaces.
 */
package content;

/** A download of a book's chapters in a collection (bc); a toChapter of 0 means none. */
public class Download {
    private final String bc;
    private final String book;
    private final int chapter;
    private final String fileName;
    private final int fromChapter;
    private final int toChapter;

    public Download(String bc, String book, int chapter, String fileName, int fromChapter, int toChapter) {
        this.bc = bc;
        this.book = book;
        this.chapter = chapter;
        this.fileName = fileName;
        this.fromChapter = fromChapter;
        this.toChapter = toChapter;
    }

    public String getBc() {
        return bc;
    }

    public String getBook() {
        return book;
    }

    public int getChapter() {
        return chapter;
    }

    public String getLabel() {
        // Joins the collection, book and chapter with spaces: bc "X", book "Y" and chapter 3 give
        // "X Y 3".
        return bc + " " + book + " " + chapter;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFromChapter() {
        return fromChapter;
    }

    public boolean hasToChapter() {
        // Any value of 0 or below counts as no end chapter.
        return toChapter > 0;
    }

    public int getToChapter() {
        return toChapter;
    }
}
