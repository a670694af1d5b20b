package app.audio.model;

import java.io.File;

/** File removal for the editor's temporary outputs. */
public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes the file at path; a null path or a missing file is left alone. */
    public static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
