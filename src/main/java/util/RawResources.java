package util;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads text out of the app's raw resources. */
public final class RawResources {
    private RawResources() {
    }

    /** The UTF-8 text of raw resource {@code name} from {@code offset}; {@code length} -1 reads to the end. */
    public static String readRawResource(Context context, String name, long offset, int length) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "raw", context.getPackageName());
        try (InputStream in = resources.openRawResource(id)) {
            long skipped = 0;
            while (skipped < offset) {
                long n = in.skip(offset - skipped);
                if (n <= 0) {
                    break;
                }
                skipped += n;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int remaining = length;
            int n;
            while ((length == -1 || remaining > 0)
                    && (n = in.read(buffer, 0, length == -1 ? buffer.length : Math.min(buffer.length, remaining))) != -1) {
                out.write(buffer, 0, n);
                remaining -= n;
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Failed to read raw resource " + name, e);
        }
    }
}
