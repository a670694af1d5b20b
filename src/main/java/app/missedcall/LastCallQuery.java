package app.missedcall;

import android.content.Context;

/** The argument of the "last outgoing call" lookup task: the context whose call log is read. */
public final class LastCallQuery {
    public final Context context;

    public LastCallQuery(Context context) {
        this.context = context;
    }
}
