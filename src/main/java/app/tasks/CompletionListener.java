package app.tasks;

import com.facebook.appevents.internal.FileDownloadTask;

import java.io.File;

/** Loads a rules file once it is on disk (downloaded by FileDownloadTask, or already cached). */
public interface CompletionListener extends FileDownloadTask.Callback {
    void loadLocalRules(File file);

    @Override
    default void onComplete(File file) {
        loadLocalRules(file);
    }
}
