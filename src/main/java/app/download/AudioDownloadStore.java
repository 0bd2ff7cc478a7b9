/*
 * Builds and runs ffmpeg commands for downloaded audio, and keeps an SQLite table,
 * audio_downloads, that records where each download was saved. There are three encoding paths:
 * clip one chapter to a segment range, play a series of rendered text slides over the audio, or
 * show one still image for the whole track. Each path fills an FfmpegJob, creates the output's
 * parent folder, builds the command and hands it to the app's FfmpegRunner with the caller's
 * callback. The record methods share one lazily opened database. Only saving creates the table. A
 * lookup also checks through the AudioEngine that the file is still on disk, and removes the row
 * when it is not.
 */
package app.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import app.util.Clock;
import app.util.FileUtils;
import app.util.StringUtils;

import java.util.Date;
import java.util.List;

import media.AudioPaths;
import media.Cover;
import media.FfmpegRunner;
import media.FfmpegRunner.FfmpegCallback;
import media.ImageWriter;

import data.DatabaseHolder;
import data.DatabaseProvider;

import format.DateFormats;

import task.BaseJob;

import lookup.EngineRequest;

import model.Alignment;
import model.AudioSource;
import model.DownloadRequest;
import model.ShadowStyle;
import model.SizeUnit;
import model.TextLayer;

import content.Book;
import content.Chapter;
import content.Download;
import content.Library;
import content.Project;
import content.Segment;
import content.SegmentList;
import content.Session;

import core.AppContext;
import core.CanvasRenderer;
import core.CoverFactory;
import core.Services;
import core.SqlUtils;

import align.ChapterAligner;

import ffmpeg.EncodingPreset;
import ffmpeg.FfmpegJob;
import ffmpeg.FfmpegOptions;

public class AudioDownloadStore extends BaseJob {
    /**
     * Null until getDatabase first opens it; after that the same handle serves every record method
     * of this instance.
     */
    private SQLiteDatabase database;
    /**
     * Used to resolve file paths and to test whether a recorded file still exists.
     */
    private final AudioEngine downloader;
    private final Context context;

    public AudioDownloadStore(Context context, Project settings, Services services, AudioEngine downloader) {
        super (settings, services);
        this.context = context;
        this.downloader = downloader;
    }

    private CanvasRenderer getCanvasRenderer() {
        return getAppContext().getServices().getCanvasRenderer();
    }

    private SQLiteDatabase getDatabase() {
        // Opened on first use and then reused by this instance. The context must be a
        // DatabaseProvider, or the cast in getDatabaseHolder throws.
        if (database == null) database = getDatabaseHolder().getWritableDatabase();
        return database;
    }

    private AppContext getAppContext() {
        return (AppContext) context.getApplicationContext();
    }

    /**
     * id is an INTEGER PRIMARY KEY, so SQLite assigns it on insert. date holds the text produced
     * by formatDate, not a numeric timestamp.
     */
    private String createTableSql() {
        return
            "CREATE TABLE audio_downloads (" +
                "id INTEGER PRIMARY KEY, " +
                "bc TEXT, " +
                "book TEXT, " +
                "chapter INTEGER, " +
                "voice TEXT, " +
                "filename TEXT, " +
                "location TEXT, " +
                "date DATETIME" +
            ");";
    }

    /**
     * Draws the text on a 640x480 white slide, bold, centred and dark blue, sized at 13 percent
     * with 10 percent padding. A cover made from the current session book's name is passed to the
     * renderer with the text.
     */
    private Bitmap renderTextImage(String text) {
        String name = getProject().getSession().getBook().getMeta().getName();
        Cover cover = getCoverFactory().create(getContext(), getProject(), name);
        TextLayer layer = new TextLayer();
        layer.setBackgroundColor(Color.WHITE);
        layer.setTextColor("#23397A");
        layer.setWidth(640);
        layer.setHeight(480);
        layer.setAlignment(Alignment.CENTER);
        layer.setShadowStyle(ShadowStyle.NONE);
        layer.setTextSize(SizeUnit.PERCENT, 13.0f);
        layer.setBold(true);
        layer.setPadding(SizeUnit.PERCENT, 10);
        // The bitmap matches the layer's 640x480 size, so the layer fills the canvas exactly.
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        getCanvasRenderer().draw(canvas, layer, cover, text, "");
        return bitmap;
    }

    private void addImageToList(FfmpegJob job, String folder, String text, int startTime) {
        Bitmap bitmap = renderTextImage(text);
        // Names come from the number of images already queued, so successive calls write
        // image1.jpg, image2.jpg and so on. The order of calls therefore fixes both the file names
        // and the slide order.
        String name = "image" + (job.getImages().size() + 1) + ".jpg";
        String filename = AudioPaths.childPath(folder, name);
        ImageWriter.write(bitmap, filename, 90);
        job.getImages().add(filename, startTime);
    }

    /**
     * Aligns the session's chapter segments to the book; concatenateChapters depends on this
     * before it reads segment names and times.
     */
    private void prepareSegments(Library library, Book book, Session session) {
        ChapterAligner aligner = new ChapterAligner(getProject(), library, book, session);
        aligner.align(book, session);
    }

    /**
     * Called only on the save path. Lookups and deletes test for the table instead and do nothing
     * when it is absent.
     */
    private void ensureTableExists(SQLiteDatabase db) {
        if (!SqlUtils.tableExists(db, "audio_downloads")) db.execSQL(createTableSql());
    }

    private Context getContext() {
        return context;
    }

    private DatabaseHolder getDatabaseHolder() {
        return ((DatabaseProvider) getContext()).getDatabaseHolder();
    }

    private String formatDate(Date date) {
        return DateFormats.getFormat().format(date);
    }

    /**
     * range is read as a segment range, either "start" or "start-end". For "2-5" the job runs from
     * the start segment of the "2" matches to the end of the last "5" match; "2" uses the same
     * matches for both ends. Any other number of parts, or a side with no match, leaves start, end
     * and tag unset.
     */
    private FfmpegJob buildEncodeJob(Chapter chapter, String range, boolean overwrite) {
        FfmpegJob job = new FfmpegJob();
        SegmentList segments = chapter.getSegments();
        if (segments != null && !segments.isEmpty()) {
            Segment first = segments.getFirst();
            // When the first segment's length is unknown, it is filled from the chapter duration.
            // A duration of zero or less leaves it unknown. The long is cast to int.
            if (!first.isLengthKnown()) {
                long length = chapter.getDuration();
                if (length > 0) first.setLength((int) length);
            }

            SegmentList startList = null;
            SegmentList endList = null;
            List<String> parts = StringUtils.split(range, '-');
            if (parts.size() == 1) {
                String start = parts.get(0).trim();
                startList = segments.find(start);
                endList = startList;
            } else if (parts.size() == 2) {
                String start = parts.get(0).trim();
                String end = parts.get(1).trim();
                startList = segments.find(start);
                endList = segments.find(end);
            }

            // Both sides must have at least one match. A range like "2-9" with no "9" segment
            // leaves start, end and tag unset, so the job is not trimmed.
            if (startList != null && endList != null && !startList.isEmpty() && !endList.isEmpty()) {
                // The tag is "index:range", so chapter 4 with "2-5" gives "4:2-5".
                job.setTag(chapter.getIndex() + ":" + range);
                job.setStart(startList.getStartSegment().getStartTime());
                job.setEnd(endList.getLast().getEndTime());
            }
        }

        // The overwrite flag and codec choice apply whether or not the range matched.
        job.getOptions().setOverwrite(overwrite);
        String extension = StringUtils.extensionOf(chapter.getRequest().getUrl());
        // The comparison ignores case, so ".MP3" counts as mp3 and keeps its codec, while ".m4a"
        // or a URL with no extension is re-encoded with libmp3lame.
        if (extension.compareToIgnoreCase("mp3") != 0) job.getOptions().setAudioCodec("libmp3lame");

        return job;
    }

    private FfmpegRunner getFfmpegRunner() {
        return getAppContext().getFfmpegRunner();
    }

    private AudioEngine getDownloader() {
        return downloader;
    }
    private CoverFactory getCoverFactory() {
        return CoverFactory.INSTANCE;
    }

    /**
     * Renders one slide per segment from the start chapter through the end chapter. It writes the
     * slides and a list file into the runner's "images" working folder, then encodes them as mpeg4
     * video with aac audio over the input.
     */
    public void concatenateChapters(Download download, Session session, String input, String output, FfmpegCallback callback) {
        FfmpegRunner ffmpegRunner = getFfmpegRunner();
        String imageDir = ffmpegRunner.getWorkingDir(getContext(), "images");
        FileUtils.makeDirs(imageDir);
        AudioPaths.ensureDirectory(imageDir);

        FfmpegJob job = new FfmpegJob();
        job.setInput(input);
        job.setOutput(output);

        int startChapter = download.getFromChapter();
        // With no end chapter the range is a single chapter; from 3 with no to-chapter gives 3 to
        // 3.
        int endChapter = download.hasToChapter() ? download.getToChapter() : download.getFromChapter();
        Library library = getProject().getLibrary();
        Book book = library.getBook(download.getBook());

        // Alignment has to run first, because the segment lookups below read its result through
        // the session's current chapter.
        prepareSegments(library, book, session);
        Chapter chapter = session.getCurrentChapter();
        SegmentList segments = chapter.getSegments();
        // The start segment is looked up with findByName and the end with findEnd, each keyed by
        // the chapter number as text. Their list positions bound the loop.
        Segment startSegment = segments.findByName(Integer.toString(startChapter));
        Segment endSegment = segments.findEnd(Integer.toString(endChapter));
        int startIndex = segments.indexOf(startSegment);
        int endIndex = segments.indexOf(endSegment);

        // The range is inclusive: one image per segment, and each segment's start in the audio
        // becomes that image's start time.
        for (int i = startIndex; i <= endIndex; i++) {
            Segment segment = segments.get(i);
            int startTime = segment.getStartTime();
            String text = segment.getText();
            addImageToList(job, imageDir, text, startTime);
        }

        // The list is written only after the loop, so that job.getLines() already covers every
        // image added.
        String listFileName = AudioPaths.childPath(imageDir, "list.txt");
        FileUtils.writeLines(job.getLines(), listFileName);
        job.setListFile(listFileName);

        FfmpegOptions options = job.getOptions();
        options.setAudioCodec("aac");
        options.setVideoCodec("mpeg4");
        FileUtils.makeDirs(FileUtils.parentDir(output));

        String command = job.build();
        Log.i("FFmpeg", job.getCommand());
        ffmpegRunner.run(getAppContext(), command, callback);
    }

    /**
     * Encodes the input audio under one image with no start time, using the very fast preset, aac
     * audio, mpeg4 video and the yuv420p pixel format.
     */
    public void encodeStillImage(String input, String imageFileName, String output, FfmpegCallback callback) {
        FfmpegJob job = new FfmpegJob();
        job.setInput(input);
        job.setOutput(output);
        job.getImages().add(imageFileName);

        FfmpegOptions options = job.getOptions();
        options.setPreset(EncodingPreset.VERY_FAST);
        options.setAudioCodec("aac");
        options.setVideoCodec("mpeg4");
        options.setPixelFormat("yuv420p");
        FileUtils.makeDirs(FileUtils.parentDir(output));

        String command = job.build();
        Log.i("FFmpeg", "ffmpeg " + command);
        getFfmpegRunner().run(getAppContext(), command, callback);
    }

    /**
     * Inserts a new row each time. Nothing in the table is unique, so saving the same download
     * twice leaves two rows. Errors are logged, never thrown, and a null database skips the
     * insert.
     */
    public void saveDownloadRecord(Download item, String filename, String location) {
        Log.i("AB-Media", "Saving to audio downloads database: " + filename + ", " + location);
        try {
            SQLiteDatabase db = getDatabase();
            if (db != null) {
                ensureTableExists(db);
                ContentValues values = new ContentValues();
                values.put("bc", item.getBc());
                values.put("book", item.getBook());
                values.put("chapter", item.getChapter());
                values.put("filename", filename);
                values.put("location", location);
                values.put("date", formatDate(Clock.now()));
                db.insert("audio_downloads", null, values);
            }
        } catch (Exception e) {
            // A null exception message is logged as an empty string.
            String message = (e.getMessage() != null ? e.getMessage() : "");
            Log.e("AB-Media", "Failed to save to audio downloads database: " + message);
        }
    }

    @Override
    public String getDirectory(String bc) {
        return AudioPaths.audioDirectory(getContext(), bc, "audio");
    }

    @Override
    public String resolvePath(Book book, AudioSource source, String fileName) {
        DownloadRequest request = new DownloadRequest();
        request.setSourceCoverUrl(source.getCoverUrl());
        request.setName(fileName);
        EngineRequest engineRequest = new ChapterRequest(book, source, request);
        return downloader.resolve(engineRequest);
    }

    /**
     * Removes every row whose bc, book and chapter match, so duplicates are deleted together. A
     * missing table or a failing query only produces a log line.
     */
    public void deleteDownloadRecord(Download download) {
        try {
            SQLiteDatabase database = getDatabase();
            if (database != null && SqlUtils.tableExists(database, "audio_downloads")) {
                String bc = download.getBc();
                String book = download.getBook();
                int chapter = download.getChapter();
                String sql = "DELETE FROM audio_downloads WHERE bc = ? AND book = ? AND chapter = ?";
                // String.valueOf turns a null bc or book into the text "null", so no row with a
                // SQL NULL in those columns will match.
                database.execSQL(sql, new Object[] {String.valueOf(bc), String.valueOf(book), chapter});
                String label = download.getLabel();
                Log.i("AB-Media", "Deleted from audio downloads database: " + label);
            }
        } catch (Exception e) {
            String message = (e.getMessage() != null ? e.getMessage() : "");
            Log.e("AB-Media", "Failed to delete from audio downloads database: " + message);
        }
    }

    public void encodeChapter(Download download, Chapter chapter, String input, String output, FfmpegCallback callback, boolean overwrite) {
        // The download's file name serves as the segment range, for example "2-5". prepare runs
        // before build so the job is ready when the command is built.
        FfmpegJob job = buildEncodeJob(chapter, download.getFileName(), overwrite);
        job.setInput(input);
        job.setOutput(output);
        job.prepare();
        FileUtils.makeDirs(FileUtils.parentDir(output));

        String command = job.build();
        Log.i("FFmpeg", "ffmpeg " + command);
        getFfmpegRunner().run(getAppContext(), command, callback);
    }

    public boolean hasAudioFile(String filename, String location) {
        return getDownloader().exists(filename, location);
    }

    /**
     * Returns a record only when a matching row exists and its file is still present; otherwise it
     * returns null. With several matching rows only the first is read. A row whose file has gone
     * is deleted.
     */
    public DownloadRecord findDownloadRecord(Download item) {
        DownloadRecord record = null;

        try {
            SQLiteDatabase database = getDatabase();
            if (database != null) {
                if (SqlUtils.tableExists(database, "audio_downloads")) {
                    String bc = item.getBc();
                    String book = item.getBook();
                    int chapter = item.getChapter();
                    String sql = "SELECT * FROM audio_downloads WHERE bc = ? AND book = ? AND chapter = ?";
                    Cursor cursor = database.rawQuery(sql,
                            new String[] {String.valueOf(bc), String.valueOf(book), Integer.toString(chapter)});
                    String label = item.getLabel();
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        String filename = cursor.getString(cursor.getColumnIndexOrThrow("filename"));
                        String location = cursor.getString(cursor.getColumnIndexOrThrow("location"));
                        // The cursor is closed before the file check, which may go on to delete
                        // the row.
                        cursor.close();
                        Log.i("AB-Media", "Audio download found in database: " + label + " - " + filename + ", " + location);

                        if (hasAudioFile(filename, location)) {
                            Log.i("AB-Media", "Audio file found on device.");
                            record = new DownloadRecord(filename, location);
                        } else {
                            Log.i("AB-Media", "Audio file not found on device. It might have been deleted.");
                            deleteDownloadRecord(item);
                        }
                    } else {
                        cursor.close();
                        Log.i("AB-Media", "Audio download not found in database: " + label);
                    }
                } else {
                    Log.i("AB-Media", "Audio downloads database table not found");
                }
            }
        } catch (Exception e) {
            String message = (e.getMessage() != null ? e.getMessage() : "");
            Log.e("AB-Media", "Failed to read audio downloads database: " + message);
        }

        return record;
    }
}
