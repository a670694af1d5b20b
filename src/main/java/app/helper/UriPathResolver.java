package app.helper;

import android.content.Context;
import android.util.Log;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Files kept in the app's private "instrument" folder (saved reports), and the app's video folder. */
public final class UriPathResolver {
    private UriPathResolver() {
    }

    public static File directory() {
        Context context = DialerApplication.instance;
        if (context == null) return null;
        File dir = new File(context.getFilesDir(), "instrument");
        if (!dir.exists() && !dir.mkdirs()) return null;
        return dir;
    }

    /**
     * Prepares the app's video folder (<files>/<MainFolderName>, on external storage when there is
     * one) before the launch routes on; the splash runs it off the main thread.
     */
    public static void prepareVideos(Context context) {
        File base = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
        File folder = new File(base, context.getString(com.aldevan.solsavel.ringtone.R.string.MainFolderName));
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /** Writes content under name, replacing a file of that name; failures leave nothing written. */
    public static void save(String name, String content) {
        File dir = directory();
        if (dir == null || name == null || content == null) return;
        File target = new File(dir, name);
        File tmp = new File(dir, name + ".tmp");
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // The report is dropped.
            Log.w("UriPathResolver", "Could not save " + name, e);
            tmp.delete();
            return;
        }
        if (!tmp.renameTo(target)) {
            Log.w("UriPathResolver", "Could not replace " + name);
            tmp.delete();
        }
    }
}
