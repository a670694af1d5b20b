package android.support.v4.media.session;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/** Bitmap helper of the editor's sticker export. */
public final class StickerBitmaps {
    private StickerBitmaps() {
    }

    /**
     * Reads the image at imagePath, scales it to width x height (its own size when either is not
     * positive), writes it as a PNG to outputPath and returns it.
     */
    public static Bitmap m(int width, int height, String imagePath, String outputPath) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(imagePath);
        if (source == null) {
            throw new IOException("Cannot read " + imagePath);
        }
        Bitmap scaled = width > 0 && height > 0 ? Bitmap.createScaledBitmap(source, width, height, true) : source;
        try (FileOutputStream out = new FileOutputStream(outputPath)) {
            scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return scaled;
    }
}
