// Stand-in for scanlibrary's com.scanlibrary.Utils (not served): getUri keeps a copy of a scanned
// page as a PNG file in the app's cache and answers its Uri, so the page outlives its bitmap. The
// Uri is a content Uri (the app's file provider), which the content resolver reads and deletes, as
// the library's own.
package com.scanlibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class Utils {
    private Utils() {
    }

    public static Uri getUri(Context context, Bitmap bitmap) throws IOException {
        File page = new File(context.getCacheDir(), "scan_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(page)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return androidx.core.content.FileProvider.getUriForFile(context,
                com.aldevan.solsavel.ringtone.constants.Constants.get().getFileProviderAuthority(), page);
    }
}
