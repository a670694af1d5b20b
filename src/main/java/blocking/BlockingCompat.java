package blocking;

import android.content.Context;
import android.preference.PreferenceManager;
import android.provider.BlockedNumberContract;

/** Which number-blocking store the dialer uses: the platform's BlockedNumberContract, once migrated to it. */
public final class BlockingCompat {

    private BlockingCompat() {
    }

    public static boolean canCurrentUserBlock(Context context) {
        return BlockedNumberContract.canCurrentUserBlockNumbers(context);
    }

    /** The platform blocking store exists on every API level this app runs on (24+). */
    public static boolean isAvailable() {
        return true;
    }

    public static boolean hasMigrated(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("migratedToNewBlocking", false);
    }
}
