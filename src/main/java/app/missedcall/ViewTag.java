package app.missedcall;

import android.content.Context;
import android.content.Intent;

/**
 * The tag of a call-log action button: builds the intent the button starts.
 */
public abstract class ViewTag {
    public abstract Intent a(Context context);
}
