package activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows one activity being recreated: activity is the one watched (its token once stopped),
 * and the flags tell whether it started and was destroyed.
 */
public final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object activity;
    public boolean started;
    public boolean destroyed;

    public ActivityCallbacks(Object activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
        if (a == activity) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (a == activity) {
            destroyed = true;
            activity = null;
        }
    }
}
