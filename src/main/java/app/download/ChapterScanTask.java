/*
 * Scans a book's chapters off the main thread and asks the engine to resolve each one that has a
 * URL. The scan stops at the first result that has a value. setBook, setSettings and setEngine
 * must all be called before the task runs.
 */
package app.download;

import android.os.AsyncTask;

import app.util.StringUtils;

import java.util.List;

import content.Book;
import content.Chapter;
import content.Project;
import lookup.BaseEngine;
import model.AudioSource;

public class ChapterScanTask extends AsyncTask<Void, Integer, Void> {
    private BaseEngine engine;
    private Book book;
    private Project settings;

    @Override
    protected Void doInBackground(Void ... params) {
        return scanChapters(params);
    }

    protected Void scanChapters(Void... params) {
        List<Chapter> chapters = book.getChapters();
        for (Chapter chapter: chapters) {
            // Chapters with no URL text are skipped, so no request is built for them.
            if (!StringUtils.hasText(chapter.getRequest().getUrl())) continue;
            AudioSource source = settings.sourceFor(chapter.getRequest());
            ChapterRequest request = new ChapterRequest(book, source, chapter.getRequest(), null);
            String text = engine.resolve(request);
            // On the first match it calls cancel on the engine and stops the scan. The task's
            // result is always null.
            if (StringUtils.hasValue(text)) {
                engine.cancel();
                break;
            }
        }
        return null;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public void setSettings(Project settings) {
        this.settings = settings;
    }

    public void setEngine(BaseEngine engine) {
        this.engine = engine;
    }
}
