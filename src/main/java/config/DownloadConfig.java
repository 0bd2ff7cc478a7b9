package config;

import model.AudioSource;
import model.DownloadRequest;

/** The download settings that engines read. */
public interface DownloadConfig {

    /** The source that serves a request, or null when none does. */
    AudioSource sourceFor(DownloadRequest request);
}
