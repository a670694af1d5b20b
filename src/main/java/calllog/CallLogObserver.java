/*
 * Watches for content changes on the given Handler. On each change it sets the
 * callLogFrameworkForceRebuild flag in the default shared preferences. If the ProviderHolder
 * currently has a CallLogFragment, it also calls that fragment's invalidation listener with TRUE.
 * The holder passed in at construction is the only state shared between the preference write and
 * the UI refresh.
 */
package calllog;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;

import app.di.ProviderHolder;
import app.missedcall.CallLogFragment;
import app.logging.Log2;

public final class CallLogObserver extends ContentObserver {
    public final Context context;
    public final ProviderHolder callLogFramework;

    public CallLogObserver(Handler handler, Context context, ProviderHolder callLogFramework) {
        super(handler);

        this.context = context;
        this.callLogFramework = callLogFramework;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        Log2.enterBlock("SystemCallLogDataSource.CallLogObserver.onChange");
        super.onChange(selfChange, uri);
        // The holder's helper field is read fresh on every change, so a fragment set or cleared
        // after construction is picked up.
        ProviderHolder framework = callLogFramework;
        // Mark the call log dirty so it is rebuilt, then refresh the UI if it is shown.
        Log2.enterBlock("CallLogFramework.markDirtyAndNotify");
        // apply() updates the in-memory preferences at once and writes to disk later, so the flag
        // may not be on disk yet when the fragment is notified.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("callLogFrameworkForceRebuild", true).apply();
        CallLogFragment fragment = framework.helper;
        // When the holder has no fragment, only the rebuild flag is set and no UI is refreshed.
        if (fragment != null) {
            Log2.enterBlock("NewCallLogFragment.invalidateUi");
            fragment.invalidationListener.onInvalidated(Boolean.TRUE);
        }
    }
}
