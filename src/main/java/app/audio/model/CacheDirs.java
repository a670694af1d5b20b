package app.audio.model;

import android.content.Context;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;

import java.io.File;

/** The folder where downloaded model and rules files are cached. */
public final class CacheDirs {
    private CacheDirs() {
    }

    public static File directory() {
        Context context = DialerApplication.instance;
        if (context == null) return null;
        File dir = new File(context.getFilesDir(), "ml_models");
        if (!dir.exists() && !dir.mkdirs()) return null;
        return dir;
    }

    public static File getCacheDir() {
        return directory();
    }

    /** The number of values in a tensor of this shape (1 for an empty shape). */
    public static int shapeSize(int[] shape) {
        int size = 1;
        for (int dimension : shape) size *= dimension;
        return size;
    }
}
