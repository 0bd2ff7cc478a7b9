/*
 * Holds the app's string resources, library, open session and audio sources. As a DownloadConfig,
 * it maps each download request to the source whose URL begins the request's URL.
 */
package content;

import java.util.Arrays;
import java.util.List;

import app.util.StringUtils;
import config.DownloadConfig;
import config.StringResources;
import model.AudioSource;
import model.DownloadRequest;

/** The app's settings and content: its texts, its library, the open session and the audio sources. */
public class Project implements DownloadConfig {
    private final StringResources stringResources;
    private final Library library;
    private final Session session;
    private final List<AudioSource> sources;

    public Project(StringResources stringResources, Library library, Session session, AudioSource... sources) {
        this.stringResources = stringResources;
        this.library = library;
        this.session = session;
        // Sources keep the order given, and that order decides ties in sourceFor.
        this.sources = Arrays.asList(sources);
    }

    public StringResources getStringResources() {
        return stringResources;
    }

    public Library getLibrary() {
        return library;
    }

    public Session getSession() {
        return session;
    }

    /** The first source whose URL begins the request's URL, or null. */
    @Override
    public AudioSource sourceFor(DownloadRequest request) {
        String url = request.getUrl();
        for (AudioSource source : sources) {
            if (StringUtils.hasText(url) && url.startsWith(source.getUrl())) return source;
        }
        return null;
    }
}
