package launch;

import android.content.Context;
import android.content.Intent;

/** Starts an activity for the dialer's list rows (ui.list.ContactViewHolder). */
public final class ActivityLauncher {

    private ActivityLauncher() {}

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
