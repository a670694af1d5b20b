// Stand-in for Firebase Crashlytics' SessionReportingCoordinator (firebase-crashlytics is not
// served): a report send completes as its task did.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public final class SessionReportingCoordinator {
    /** Completion of one report send: whether it succeeded. */
    public static boolean b(SessionReportingCoordinator coordinator, Task task) {
        return task.isSuccessful();
    }
}
