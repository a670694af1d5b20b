/*
 * Contract for objects that set themselves up with a Context, turn a list into ContentValues,
 * apply to a ContentBatch and register with a ProviderHolder.
 */
package app.values;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;

import app.di.ProviderHolder;

public interface ContentWriter {
    void initialize(Context context);

    ContentValues toContentValues(List list);

    void applyTo(ContentBatch contentBatch, Context context);

    void registerWith(Context context, ProviderHolder providerHolder);
}
