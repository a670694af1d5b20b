/*
 * Implements ContentWriter for the contact_name column. applyTo overwrites that column in every
 * row of a batch with one fixed string. toContentValues collapses a non-empty list of rows into a
 * single ContentValues holding the name they all share. initialize and registerWith do nothing.
 */
package app.contacts;

import app.di.ProviderHolder;
import app.share.ShareUtils;
import app.values.ContentBatch;
import app.values.ContentWriter;

import android.content.ContentValues;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

public final class ContactNameMerger implements ContentWriter {
    @Override
    public final void applyTo(ContentBatch contentBatch, Context context) {
        Iterator it = contentBatch.rows.values().iterator();
        while (it.hasNext()) {
            ((ContentValues) it.next()).put("contact_name", "Placeholder name");
        }
    }

    @Override
    public final void initialize(Context context) {
    }

    @Override
    public final void registerWith(Context context, ProviderHolder providerHolder) {
    }

    @Override
    public final ContentValues toContentValues(List list) {
        ContentValues contentValues = new ContentValues();
        // An empty list fails the argument check before any row is read, because the first row
        // supplies the reference name.
        ShareUtils.checkArgument(!list.isEmpty());
        Iterator it = list.iterator();
        String asString = ((ContentValues) it.next()).getAsString("contact_name");
        while (it.hasNext()) {
            // Every later row must carry the same name as the first, e.g. rows A, A pass but A, B
            // fail the state check; a row lacking contact_name makes getAsString return null and
            // equals then throws.
            ShareUtils.checkState(((ContentValues) it.next()).getAsString("contact_name").equals(asString));
        }
        contentValues.put("contact_name", asString);
        return contentValues;
    }
}
