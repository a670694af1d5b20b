package app.review;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.review.session.ReviewSession;
import com.google.gson.internal.PlayCoreLogger;

/**
 * The in-app review client of an app package: a session bound to the Play Store's review service
 * when the Play Store app is installed, none otherwise (requests then fail at once).
 */
public final class ReviewClient {
    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");
    static final String PLAY_STORE = "com.android.vending";

    public final String packageName;
    public final ReviewSession session;

    public ReviewClient(Context context) {
        this.packageName = context.getPackageName();
        this.session = isPlayStoreInstalled(context)
                ? new ReviewSession(context.getApplicationContext(), logger,
                        new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE").setPackage(PLAY_STORE))
                : null;
    }

    static boolean isPlayStoreInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PLAY_STORE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
