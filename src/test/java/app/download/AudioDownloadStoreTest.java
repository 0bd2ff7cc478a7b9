/*
 * Tests the download records that AudioDownloadStore keeps in the audio_downloads table. It covers
 * saving, looking up the first valid row for a download, the stored timestamp format, deletion,
 * lookup before the table exists, and the removal of rows whose file is missing. Rows are read
 * back with raw SQL through the app's database holder.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import content.Download;
import content.Library;
import content.Project;
import core.AppContext;

@RunWith(RobolectricTestRunner.class)
public class AudioDownloadStoreTest {
    private final AppContext app = (AppContext) RuntimeEnvironment.getApplication();
    /**
     * A project with an empty library and no session is enough for record keeping.
     */
    private final Project project = new Project(null, new Library(), null);
    private final AudioDownloadStore store =
            new AudioDownloadStore(app, project, app.getServices(), new AudioEngine(app, project, app.getServices()));
    /**
     * Every saved row in these tests uses this one download as its key.
     */
    private final Download download = new Download("C01", "B1", 3, "1", 1, 0);
    /**
     * Records point at the app's files directory, where the tests create their files.
     */
    private final String folder = app.getFilesDir().getPath();

    private Cursor rows() {
        SQLiteDatabase db = app.getDatabaseHolder().getReadableDatabase();
        // Ordering by id makes the first row the earliest one saved.
        return db.rawQuery("SELECT filename, date FROM audio_downloads ORDER BY id", null);
    }

    @Test
    public void savesFindsAndDeletesRecords() throws Exception {
        assertTrue(new File(folder, "a.mp3").createNewFile());
        store.saveDownloadRecord(download, "a.mp3", folder);
        // Two records now exist for the same download. Only a.mp3 exists on storage, since b.mp3
        // was never created.
        store.saveDownloadRecord(download, "b.mp3", folder);

        DownloadRecord record = store.findDownloadRecord(download);
        // Lookup returns the first row, a.mp3, and stops there. The row for b.mp3 is therefore
        // still counted below.
        assertEquals("a.mp3", record.getFilename());
        assertEquals(folder, record.getLocation());
        try (Cursor rows = rows()) {
            assertEquals(2, rows.getCount());
            rows.moveToFirst();
            // The date column matches the DATETIME text of DateFormats: a four-digit year, then
            // two-digit fields.
            assertTrue(rows.getString(1).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        }

        // Deletion removes every row of the download, both a.mp3 and b.mp3.
        store.deleteDownloadRecord(download);
        try (Cursor rows = rows()) {
            assertEquals(0, rows.getCount());
        }
    }

    @Test
    public void findsNothingWithoutTheTableAndDropsRowsWhoseFileIsGone() {
        // With nothing saved yet there is no table, and lookup returns null instead of throwing.
        assertNull(store.findDownloadRecord(download));

        store.saveDownloadRecord(download, "gone.mp3", folder);
        // gone.mp3 was never created, so lookup finds its row, deletes it and returns null.
        assertNull(store.findDownloadRecord(download));
        try (Cursor rows = rows()) {
            assertEquals(0, rows.getCount());
        }
    }
}
