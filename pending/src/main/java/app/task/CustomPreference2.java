package app.task;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

public final class CustomPreference2 extends Preference {
    public long value;

    public CustomPreference2(Context v, AttributeSet attr) {
        super(v, attr);
    }

    @Override
    public final long d() {
        return value;
    }

    @Override
    public final void l(PreferenceHolder holder) {
        super.l(holder);
        // Set after super.l so the base binding cannot overwrite it.
        holder.dividerAllowedAbove = false;
    }
}
