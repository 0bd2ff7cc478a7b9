/*
 * Application object that builds the services, ffmpeg runner, database helper and project settings
 * once in onCreate, then hands them out through getters.
 */
package core;

import android.app.Application;

import config.StringResources;
import content.Library;
import content.Project;
import data.DatabaseHolder;
import data.DatabaseProvider;
import media.FfmpegRunner;

/** The app: it creates and holds the services, the ffmpeg runner, the database and the settings. */
public class AppContext extends Application implements DatabaseProvider {
    private Services services;
    private FfmpegRunner ffmpegRunner;
    private DatabaseHolder databaseHolder;
    private Project config;

    @Override
    public void onCreate() {
        super.onCreate();
        services = new Services();
        ffmpegRunner = new FfmpegRunner();
        databaseHolder = new DatabaseHolder(this);
        // Starts with an empty library, no session and no audio sources, so this project's
        // sourceFor returns null for every request.
        config = new Project(new StringResources(this), new Library(), null);
    }

    public Services getServices() {
        return services;
    }

    public FfmpegRunner getFfmpegRunner() {
        return ffmpegRunner;
    }

    @Override
    public DatabaseHolder getDatabaseHolder() {
        return databaseHolder;
    }

    public Project getConfig() {
        return config;
    }
}
