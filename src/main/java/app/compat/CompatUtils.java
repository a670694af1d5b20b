/*
 * Static helpers that each forward to one platform or JDK call, plus shutdownAndAwait, which stops
 * an executor and blocks until it terminates. The helpers share no state and need no call order.
 */
package app.compat;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class CompatUtils {

    public static Locale getDisplayLocale() {
        return Locale.getDefault(Locale.Category.DISPLAY);
    }

    public static JobInfo.Builder withZeroContentDelay(JobInfo.Builder builder) {
        return builder.setTriggerContentMaxDelay(0L);
    }

    public static JobInfo.TriggerContentUri contentTrigger(Uri uri) {
        return new JobInfo.TriggerContentUri(uri, 0);
    }


    public static JobInfo findPendingJob(JobScheduler scheduler) {
        return scheduler.getPendingJob(201);
    }

    public static Object getRealm(ArrayMap map) {
        return map.getOrDefault("realm", "");
    }

    public static void shutdownAndAwait(ExecutorService executor) {
        // The common pool ignores shutdown and never reports itself terminated, so on these SDK
        // levels it is left running rather than waited on forever.
        if (Build.VERSION.SDK_INT > 23) {
            if (executor == ForkJoinPool.commonPool()) {
                return;
            }
        }
        boolean notTerminated = !executor.isTerminated();
        if (notTerminated) {
            boolean interrupted = false;
            executor.shutdown();
            // Keeps waiting in one-day slices until awaitTermination finally reports true.
            while (notTerminated) {
                try {
                    notTerminated = !executor.awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    // The first interrupt escalates to shutdownNow so running tasks are cancelled,
                    // and waiting continues; the recorded interrupt is set on the thread again
                    // afterwards so callers still observe it.
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
