/*
 * Locates audio files for a book on disk by searching folders, and fills in missing cover paths
 * for chapters. search tries three passes within one folder, each stopping at the first path that
 * exists. The first pass looks at entries whose names contain the book's title, author or
 * narrator, joined with the request's extension. The second takes any entry joined with the
 * extension. The third recurses into each entry as a subfolder. It returns null when the folder
 * lists as null or nothing is found.
 */
package app.download;

import android.content.Context;

import app.util.FileUtils;
import app.util.StringUtils;

import java.util.List;

import config.DownloadConfig;

import media.AudioPaths;

import model.AudioSource;
import model.DownloadRequest;

import content.Book;
import content.Chapter;

import core.Services;

import lookup.BaseEngine;
import lookup.EngineRequest;

public class AudioEngine extends BaseEngine {
    public AudioEngine(Context context, DownloadConfig config, Services services) {
        super(context, config, services);
    }

    /**
     * Acts only on requests that have no cover yet and whose source supports covers. The cover is
     * marked present only when resolve returns text.
     */
    private void updateCover(Book book, DownloadRequest request) {
        if (!request.hasCover()) {
            AudioSource source = getSettings().sourceFor(request);
            if (source != null && source.supportsCovers()) {
                EngineRequest engineRequest = new ChapterRequest(book, source, request, null);
                String path = resolve(engineRequest);
                if (StringUtils.hasText(path)) {
                    request.setHasCover(true);
                    request.setCoverUrl(path);
                }
            }
        }
    }

    @Override
    protected String search(EngineRequest request, String path) {
        String extension = request.getExtension();
        List<String> files = FileUtils.listFiles(path);
        String result = null;

        if (files != null) {
            /* First, check the book properties */
            Book book = ((ChapterRequest) request).getBook();
            if (book != null) {
                for (String file : files) {
                    if (file.contains(book.getTitle()) || file.contains(book.getAuthor()) || file.contains(book.getNarrator())) {
                        result = AudioPaths.childPath(path, file, extension);
                        if (!FileUtils.exists(result)) result = null;
                        if (result != null) break;
                    }
                }
            }

            if (result == null) {
                for (String file : files) {
                    result = AudioPaths.childPath(path, file, extension);
                    if (!FileUtils.exists(result)) result = null;
                    if (result != null) break;
                }
            }
            if (result == null) {
                for (String file : files) {
                    // Recursion goes one folder deeper per level and stops when a listing returns
                    // null or no entries.
                    result = search(request, AudioPaths.childPath(path, file));
                    if (result != null) break;
                }
            }
        }
        return result;
    }

    /**
     * Skips null chapters and chapters that do not need a cover.
     */
    public void fetchCovers(Book book) {
        List<Chapter> chapters = book.getChapters();
        for (Chapter chapter : chapters) {
            if (chapter != null && chapter.needsCover()) {
                updateCover(book, chapter.getRequest());
            }
        }

    }
}
