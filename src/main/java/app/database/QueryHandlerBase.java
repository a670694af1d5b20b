package app.database;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.MatrixCursor;

/**
 * An AsyncQueryHandler whose subclasses never see a null cursor: a query that returns null is
 * handed on as an empty cursor with the requested columns.
 */
public abstract class QueryHandlerBase extends AsyncQueryHandler {

    public QueryHandlerBase(ContentResolver cr) {
        super(cr);
    }

    @Override
    public void startQuery(int token, Object cookie, android.net.Uri uri, String[] projection, String selection, String[] selectionArgs, String orderBy) {
        super.startQuery(token, new CookieWithProjection(cookie, projection), uri, projection, selection, selectionArgs, orderBy);
    }

    @Override
    protected final void onQueryComplete(int token, Object cookie, Cursor cursor) {
        CookieWithProjection projectionCookie = (CookieWithProjection) cookie;
        super.onQueryComplete(token, projectionCookie.originalCookie, cursor);
        if (cursor == null) {
            cursor = new MatrixCursor(projectionCookie.projection == null ? new String[0] : projectionCookie.projection);
        }
        onNotNullableQueryComplete(token, projectionCookie.originalCookie, cursor);
    }

    protected abstract void onNotNullableQueryComplete(int token, Object cookie, Cursor cursor);

    /** The caller's cookie with the projection, so an empty cursor can stand in for null. */
    private static final class CookieWithProjection {
        final Object originalCookie;
        final String[] projection;

        CookieWithProjection(Object cookie, String[] projection) {
            this.originalCookie = cookie;
            this.projection = projection;
        }
    }
}
