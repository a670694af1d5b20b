package app.values;

import android.content.ContentValues;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The rows a data source writes in one go, by row id; each source fills in its columns.
 */
public class ContentBatch {
    public final Map<Long, ContentValues> rows = new LinkedHashMap<>();
}
