/*
 * One class keeps an int code and two untyped objects, and each interface method casts them to its
 * own types. onActivityResult passes a result to a callback manager and unregisters a launcher.
 * execute reschedules transport work. invoke reports a player position jump. accept and onSuccess
 * set the app badge count and finish a broadcast. A caller must build the object with values that
 * fit the method that will later run, or that method's casts throw ClassCastException.
 */
package app.missedcall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.aldevan.solsavel.ringtone.app.calllog.MissedCallNotificationReceiver;
import com.facebook.internal.DialogPresenter;
import androidx.activity.result.ActivityResultCallback;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.TransportContext;
import app.dao.AlarmVideoDao;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.Player;
import kotlin.jvm.internal.Ref;
import app.logging.Log2;
import me.leolin.shortcutbadger.ShortcutBadgeException;
import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Shared callback; how the two object fields and the code are read depends on
 * which of the implemented interfaces is invoked.
 */
public final class MissedCallCallback implements SynchronizationGuard.CriticalSection, ActivityResultCallback, ListenerSet.Event, Consumer {
    public final Object first;
    /**
     * The same int is used as the request code, the previous attempt number, the discontinuity
     * reason or the badge count, depending on which method runs.
     */
    public final int code;
    public final  Object second;

    /**
     * This is the only constructor that takes the Context/PendingResult pair or the
     * CallbackManager/ObjectRef pair.
     */
    public MissedCallCallback(int code, Object first, Object b) {
        this.first=first;
        this.code=code;
        this.second=b;
    }

    @Override
    public void onActivityResult(Object result) {
        // If the manager is null, a new CallbackManagerImpl takes its place, so the result is
        // always delivered to some object.
        com.facebook.CallbackManager first=(com.facebook.CallbackManager) this.first;
        Ref.ObjectRef second=(Ref.ObjectRef)this.second;
        // The result must be a Pair of an Integer result code and an Intent, or the casts below
        // throw.
        Pair pair=( Pair)result;
        // DialogPresenter's own result step (private there): the callback manager hears the
        // result, then the one-shot launcher is unregistered.
        (first != null ? first : new com.facebook.internal.CallbackManagerImpl()).onActivityResult(code, (Integer) pair.first, (android.content.Intent) pair.second);
        androidx.activity.result.ActivityResultLauncher launcher = (androidx.activity.result.ActivityResultLauncher) second.element;
        if (launcher != null) {
            synchronized (launcher) {
                launcher.unregister();
                // Clearing element after unregister makes a later result skip the unregister step.
                second.element = null;
            }
        }

    }

    @Override
    public Object execute() {
        WorkScheduler first=(WorkScheduler)this.first;
        TransportContext second=(TransportContext) this.second;
        // The same context is rescheduled with attempt code+1, so code 2 becomes attempt 3; null
        // is returned because the section yields no value.
        first.schedule(second, code +1, false );
return null;
    }

    @Override
    public void invoke(Object result) {
        Player.PositionInfo first=(Player.PositionInfo)this.first;
        Player.PositionInfo second=(Player.PositionInfo) this.second;
        Player.Listener visitor=( Player.Listener)result;
        // first is passed as the old position, second as the new one, and code as the reason.
        visitor.onPositionDiscontinuity(first, second, code);
    }

    /** The executor's success listener (exoplayer's Consumer stands for it): the same as onSuccess. */
    @Override
    public void accept(Object result) {
        onSuccess(result);
    }

    public void onSuccess(Object result) {
        Context first=(Context)this.first;
        // code is the count shown on the launcher icon badge.
        int code= this.code;
        BroadcastReceiver.PendingResult pendingResult=(BroadcastReceiver.PendingResult)this.second;
        Log2.log(4, "MissedCallNotificationReceiver.onReceive", "update missed call notifications successful");
        boolean success;
        // A ShortcutBadgeException is caught so the result is still logged and the broadcast still
        // finished.
        try {
            ShortcutBadger.applyCountOrThrow(first, code);
            success = true;
        } catch (ShortcutBadgeException e) {
            Log.isLoggable("ShortcutBadger", 3);
            success = false;
        }
        Log2.log(4, "MissedCallNotificationReceiver.updateBadgeCount", "update badge count: %d success: %b", code, success);
        // This runs last, after both log lines, and releases the PendingResult that goAsync handed
        // out.
        pendingResult.finish();

    }

    /**
     * Typed constructor for the position event, where code is the reason.
     */
    public MissedCallCallback(int code, Player.PositionInfo first, Player.PositionInfo second) {
        this.code=code;
        this.first=first;
        this.second=second;
    }

    /**
     * Typed constructor for rescheduling; unlike the other two constructors, it takes code as its
     * last argument.
     */
    public MissedCallCallback(WorkScheduler first, TransportContext second, int code) {
        this.first=first;
        this.second=second;
        this.code=code;
    }

}
