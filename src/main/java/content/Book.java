/*
 * Book record holding the title, author and narrator, the chapters in the order given, and a Meta
 * with the name the library keys the book by.
 */
package content;

import java.util.Arrays;
import java.util.List;

public class Book {
    private final Meta meta;
    private final String title;
    private final String author;
    private final String narrator;
    private final List<Chapter> chapters;

    /**
     * The name goes into a Meta, which only classes in the content package can create.
     */
    public Book(String name, String title, String author, String narrator, Chapter... chapters) {
        this.meta = new Meta(name);
        this.title = title;
        this.author = author;
        this.narrator = narrator;
        // A fixed-size list backed by the varargs array: set works, while add and remove throw.
        this.chapters = Arrays.asList(chapters);
    }

    public Meta getMeta() {
        return meta;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getNarrator() {
        return narrator;
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    /** What identifies the book: its name in the library. */
    public static class Meta {
        private final String name;

        Meta(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
