package app.actions2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import call.Call2;

/**
 * The call card's presenter: the calls shown in the primary and secondary slots, the contact
 * info looked up for each (ContactLookupListener), the in-call screen it updates, and whether
 * the screen still has to announce the card for accessibility (app.task.TaskRunnable kind 22
 * retries that on handler until it is sent).
 */
public class AnswerFragment {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Fragment fragment;
    public Object ui;
    public Call2 primaryCall;
    public Call2 secondaryCall;
    public Object primaryContactInfo;
    public Object secondaryContactInfo;
    public boolean shouldSendAccessibilityEvent;

    public AnswerFragment(Context context) {
        this.context = context;
    }

    /** Keeps the looked-up contact info of the primary or the secondary call. */
    public void updateContactInfo(Object info, boolean primary) {
        if (primary) {
            primaryContactInfo = info;
        } else {
            secondaryContactInfo = info;
        }
    }
}
