/*
 * Book index keyed by each book's meta name.
 */
package content;

import java.util.HashMap;
import java.util.Map;

/** The books, found by the name in their meta data. */
public class Library {
    private final Map<String, Book> books = new HashMap<>();

    public Library(Book... books) {
        for (Book book : books) {
            // A later book with the same name replaces the earlier one.
            this.books.put(book.getMeta().getName(), book);
        }
    }

    public Book getBook(String id) {
        // Returns null for an unknown name.
        return books.get(id);
    }
}
