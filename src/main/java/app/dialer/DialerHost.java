package app.dialer;

import android.app.Activity;

/** A dialer part that lives in an activity (a fragment or a view's host). */
public interface DialerHost {
    Activity getActivity();
}
