package mn;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Thin adapter under the name the callers use: RxAndroid 2's main-thread scheduler
 * (AndroidSchedulers.mainThread()), RxJava 2 like the back end's Single results.
 */
public final class b_2 {
    private b_2() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
