package data;

import android.content.ContentValues;
import android.net.Uri;

/**
 * Receives the results of data requests: the URI of an inserted row, or the values read.
 */
public class DataManager {
    /** Told of each request's result. */
    public interface Handler {
        void handleUri(DataRequest request, Uri uri);

        void handleValues(DataRequest request, ContentValues values);
    }

    public final Handler handler;

    public DataManager(Handler handler) {
        this.handler = handler;
    }
}
