/*
 * Wraps a Cursor and exposes only a filtered, deduplicated subset of its rows. applyFilter scans
 * the source and stores the positions of the kept source rows in items. position indexes items,
 * and moveToPosition moves the source to the matching row, so the column getters, which read
 * straight from the source, return that row's data. getCount, isFirst, isLast and isAfterLast work
 * from items, while isBeforeFirst, close, the observers and the rest delegate to the source. The
 * constructor applies an empty filter, which keeps every row except the dropped duplicates.
 */
package ui.list;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import app.phone.T9Matcher;
import android.text.TextUtils;

import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;

public final class FilteredCursor implements Cursor {

    public final ArrayList items;
    public int position;
    public final Cursor source;

    public FilteredCursor(Cursor cursor) {
        position = 0;
        items = new ArrayList();
        source = cursor;
        applyFilter(null);
    }

    /**
     * Rebuilds items for a filter text; null counts as empty, and the text is lowercased before
     * matching. Only adjacent rows with equal column 4 values are compared for duplicates, so
     * duplicates further apart are each kept.
     */
    public final void applyFilter(String text) {
        Cursor cursor;
        int previousPosition;
        String previousNumber;
        String previousName;
        ArrayList output;
        String normalizedFilter;
        String filterText;
        if (text == null) {
            filterText = "";
        } else {
            filterText = text;
        }
        output = items;
        output.clear();
        normalizedFilter = filterText.toLowerCase();
        cursor = source;
        // Placing the source before its first row lets the loop's first moveToNext land on row 0.
        cursor.moveToPosition(-1);
        previousNumber = "";
        previousName = previousNumber;
        previousPosition = 0;

        while (cursor.moveToNext()) {
            int currentPosition = cursor.getPosition();
            String currentName = cursor.getString(3);
            String currentNumber = cursor.getString(4);
            // When a row repeats the previous column 4 value, the column 3 values are compared
            // after PhoneNumberUtils.normalizeNumber. An equal key is dropped unless its text is
            // longer, and a key that the previous key ends with is dropped.
            if (previousNumber.equals(currentNumber)) {
                String currentKey = PhoneNumberUtils.normalizeNumber(currentName);
                String previousKey = PhoneNumberUtils.normalizeNumber(previousName);
                if (previousKey.equals(currentKey)) {
                    if (previousName.length() >= currentName.length()) {
                        continue;
                    }
                } else if (previousKey.endsWith(currentKey)) {
                    continue;
                }
                // A longer form of the same entry takes the place of the earlier row.
                if (currentKey.endsWith(previousKey)) {
                    if (output.contains(Integer.valueOf(previousPosition))) {
                        output.remove(Integer.valueOf(previousPosition));
                        output.add(Integer.valueOf(currentPosition));
                    }
                    previousPosition = currentPosition;
                    previousName = currentName;
                    continue;
                }
            }

            previousNumber = currentNumber;
            // A row is kept when the filter is empty, when T9Matcher partially matches the column
            // 4 value, when the filter is a global phone number whose normalized digits occur in
            // the normalized column 3 value, or when column 4 contains the lowercased filter as
            // is.
            if (TextUtils.isEmpty(normalizedFilter)
                    || new T9Matcher(normalizedFilter).matchPartial(previousNumber, normalizedFilter, new java.util.ArrayList())
                    || (PhoneNumberUtils.isGlobalPhoneNumber(normalizedFilter) && PhoneNumberUtils.normalizeNumber(currentName).indexOf(PhoneNumberUtils.normalizeNumber(normalizedFilter)) != -1)
                    || previousNumber.contains(normalizedFilter)) {
                output.add(Integer.valueOf(currentPosition));
            }

            // Kept or not, this row becomes the reference for the next duplicate check.
            previousPosition = currentPosition;
            previousName = currentName;
        }

        // Leaves position at 0 while the source sits on its own first row; a kept row is reached
        // through moveToPosition.
        position = 0;
        cursor.moveToFirst();
    }

    @Override
    public void close() {
        source.close();
    }

    @Override
    public void copyStringToBuffer(int i, CharArrayBuffer charArrayBuffer) {
        source.copyStringToBuffer(i, charArrayBuffer);
    }

    @Override
    public void deactivate() {
        source.deactivate();
    }

    @Override
    public byte[] getBlob(int i) {
        return source.getBlob(i);
    }

    @Override
    public int getColumnCount() {
        return source.getColumnCount();
    }

    @Override
    public int getColumnIndex(String s) {
        return source.getColumnIndex(s);
    }

    @Override
    public int getColumnIndexOrThrow(String s) {
        return source.getColumnIndexOrThrow(s);
    }

    @Override
    public String getColumnName(int i) {
        return source.getColumnName(i);
    }

    @Override
    public String[] getColumnNames() {
        return source.getColumnNames();
    }

    @Override
    public int getCount() {
        // Counts kept rows, not source rows.
        return items.size();
    }

    @Override
    public double getDouble(int i) {
        return source.getDouble(i);
    }

    @Override
    public Bundle getExtras() {
        return source.getExtras();
    }

    @Override
    public float getFloat(int i) {
        return source.getFloat(i);
    }

    @Override
    public int getInt(int i) {
        return source.getInt(i);
    }

    @Override
    public long getLong(int i) {
        return source.getLong(i);
    }

    @Override
    public Uri getNotificationUri() {
        return source.getNotificationUri();
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public short getShort(int i) {
        return source.getShort(i);
    }

    @Override
    public String getString(int i) {
        return source.getString(i);
    }

    @Override
    public int getType(int i) {
        return source.getType(i);
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        return source.getWantsAllOnMoveCalls();
    }

    @Override
    public boolean isAfterLast() {
        return position >= items.size();
    }

    @Override
    public boolean isBeforeFirst() {
        return source.isBeforeFirst();
    }

    @Override
    public boolean isClosed() {
        return source.isClosed();
    }

    @Override
    public boolean isFirst() {
        return position == 0;
    }

    @Override
    public boolean isLast() {
        // With no kept rows this compares against -1, so isLast is false at position 0.
        return position == items.size() - 1;
    }

    @Override
    public boolean isNull(int i) {
        return source.isNull(i);
    }

    @Override
    public boolean move(int i) {
        position += i;
        return moveToPosition(position);
    }

    @Override
    public boolean moveToFirst() {
        return moveToPosition(0);
    }

    @Override
    public boolean moveToLast() {
        return moveToPosition(items.size() - 1);
    }

    @Override
    public boolean moveToNext() {
        // position changes even when the move fails: with 3 kept rows, moveToNext from 2 sets
        // position to 3 and returns false, and isAfterLast becomes true.
        position += 1;
        return moveToPosition(position);
    }

    @Override
    public boolean moveToPosition(int i) {
        position = i;
        // Out-of-range positions return false without touching the source, which stays on the last
        // row it reached; entries in items are source positions.
        return position >= 0 && position < items.size() && source.moveToPosition(((Integer) items.get(position)).intValue());
    }

    @Override
    public boolean moveToPrevious() {
        position -= 1;
        return moveToPosition(position);
    }

    @Override
    public void registerContentObserver(ContentObserver contentObserver) {
        source.registerContentObserver(contentObserver);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
        source.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public boolean requery() {
        return source.requery();
    }

    @Override
    public Bundle respond(Bundle bundle) {
        return source.respond(bundle);
    }

    @Override
    public void setExtras(Bundle bundle) {
        source.setExtras(bundle);
    }

    @Override
    public void setNotificationUri(ContentResolver contentResolver, Uri uri) {
        source.setNotificationUri(contentResolver, uri);
    }

    @Override
    public void unregisterContentObserver(ContentObserver contentObserver) {
        source.unregisterContentObserver(contentObserver);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        source.unregisterDataSetObserver(dataSetObserver);
    }
}
