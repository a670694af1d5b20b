// Stand-in for Firebase Crashlytics' common Utils (firebase-crashlytics is not served): the
// continuation that releases a waiting thread once a task completes.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class Utils {
    public static Object c(CountDownLatch latch, Task task) {
        latch.countDown();
        return null;
    }
}
