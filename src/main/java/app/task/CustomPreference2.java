/*
 * A preference holding a public long value, read back through d(), whose bound row never allows a
 * divider above it.
 */
package app.task;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

public final class CustomPreference2 extends Preference {
    /**
     * Set directly from outside; d() returns it unchanged.
     */
    public long value;

    public CustomPreference2(Context v, AttributeSet attr) {
        super(v, attr);
    }

    public final long d() {
        return value;
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Set after super.onBindViewHolder so the base binding cannot overwrite it.
        holder.setDividerAllowedAbove(false);
    }
}
