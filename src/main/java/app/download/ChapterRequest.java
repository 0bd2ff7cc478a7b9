/*
 * Search request for one chapter of a book, which keeps the book alongside the engine request.
 */
package app.download;

import app.util.StringUtils;
import content.Book;
import lookup.EngineRequest;
import model.AudioSource;
import model.DownloadRequest;

/** A search for a book's chapter file; a request without a URL names the file instead. */
public class ChapterRequest extends EngineRequest {
    private final Book book;

    public ChapterRequest(Book book, AudioSource source, DownloadRequest request) {
        this(book, source, request, null);
    }

    public ChapterRequest(Book book, AudioSource source, DownloadRequest request, String folder) {
        // A blank URL, such as one made of spaces, falls back to the request's name as the search
        // text.
        super(StringUtils.hasText(request.getUrl()) ? request.getUrl() : request.getName(), folder);
        this.book = book;
    }

    public Book getBook() {
        return book;
    }
}
