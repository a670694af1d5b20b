package app.format;

import java.util.List;

/** Joins a short list of words for display ("2 min 5 sec, 1.2 MB") in the device locale's style. */
public final class ListFormatter {
    private ListFormatter() {
    }

    public static String join(List<?> parts) {
        return android.icu.text.ListFormatter.getInstance().format(parts);
    }
}
