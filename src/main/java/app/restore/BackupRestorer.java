package app.restore;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Brings a picked backup archive onto the device for a restore: the archive the user chose (a
 * document Uri) is copied into the app's cache, and the restore then unpacks that local copy.
 */
public final class BackupRestorer {
    private static final String LOCAL_NAME = "restore_backup.zip";

    private BackupRestorer() {
    }

    /**
     * Copies the archive at uri to the cache and returns the copy's absolute path, or null when
     * there is no Uri or it cannot be read.
     */
    public static String restoreFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        File target = new File(context.getCacheDir(), LOCAL_NAME);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return target.getAbsolutePath();
    }
}
