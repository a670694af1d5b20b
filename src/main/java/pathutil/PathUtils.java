package pathutil;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/** Resolves content and document URIs to file system paths. */
public final class PathUtils {
    private PathUtils() {
    }

    /** The file path behind a URI, or null when it has none. */
    public static String getPath(Context context, Uri uri) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(parts[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + parts[1];
                }
                return null;
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                return downloadPath(context, DocumentsContract.getDocumentId(uri));
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                String type = parts[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = sdkInt >= 29 ? MediaStore.Images.Media.getContentUri("external_primary")
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = sdkInt >= 29 ? MediaStore.Video.Media.getContentUri("external_primary")
                            : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = sdkInt >= 29 ? MediaStore.Audio.Media.getContentUri("external_primary")
                            : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return queryDataColumn(context, contentUri, "_id=?", new String[]{parts[1]});
            }
            return null;
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * The path of a Downloads document: a "raw:" id carries it, a numeric id is looked up, and any
     * other id gives null.
     */
    public static String downloadPath(Context context, String documentId) {
        if (documentId != null && documentId.startsWith("raw:")) {
            return documentId.substring(4);
        }
        try {
            return queryDataColumn(context,
                    ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(documentId)), null, null);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The "_data" column of the first row the query gives, or null when there is none. */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        }
        return null;
    }
}
