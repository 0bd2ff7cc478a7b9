/*
 * Base class for jobs on a project's audio. It holds the project and leaves subclasses to map a
 * collection to its folder and a book's file name to a path on storage.
 */
package task;

import content.Book;
import content.Project;
import core.Services;
import model.AudioSource;

/** A job on a project's audio: it knows where a collection's audio lives and finds a book's files. */
public abstract class BaseJob {
    private final Project project;

    public BaseJob(Project project, Services services) {
        this.project = project;
    }

    public Project getProject() {
        return project;
    }

    /** The audio folder of a collection (bc). */
    public abstract String getDirectory(String bc);

    /** The path of a book's audio file on storage, or null. */
    public abstract String resolvePath(Book book, AudioSource source, String fileName);
}
