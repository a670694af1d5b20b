package app.missedcall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.aldevan.solsavel.ringtone.app.calllog.MissedCallNotificationReceiver;
import com.facebook.internal.DialogPresenter;
import g.ResultCallback;
import async.GuardedTask;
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
public final class MissedCallCallback implements GuardedTask, ResultCallback, ListenerSet.Event, Consumer {
    /**
     * Each callback casts these fields to its own expected types, so a mismatched construction
     * throws ClassCastException.
     */
    public final Object first;
    public final int code;
    public final  Object second;

    public MissedCallCallback(int code, Object first, Object b) {
        this.first=first;
        this.code=code;
        this.second=b;
    }

    @Override
    public void onResult(Object result) {
        com.facebook.n_2  first=(com.facebook.n_2) this.first;
        Ref.ObjectRef second=(Ref.ObjectRef)this.second;
        Pair pair=( Pair)result;
        DialogPresenter.a(first, code, second, pair);

    }

    /**
     * Always returns null; schedules with code plus one, so code 0 is passed as 1.
     */
    @Override
    public Object execute() {
        AlarmVideoDao first=(AlarmVideoDao)this.first;
        TransportContext second=(TransportContext) this.second;
        ((WorkScheduler) first.scheduler).schedule(second, code +1, false );
return null;
    }

    @Override
    public void invoke(Object result) {
        Player.PositionInfo first=(Player.PositionInfo)this.first;
        Player.PositionInfo second=(Player.PositionInfo) this.second;
        Player.Listener visitor=( Player.Listener)result;
        visitor.onPositionDiscontinuity(first, second, code);
    }

    @Override
    public void onSuccess(Object result) {
        Context first=(Context)this.first;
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
        // Reached on both badge paths; it releases the pending broadcast, which otherwise stays
        // held until the system times out.
        pendingResult.finish();

    }

    /**
     * Code comes first here but last in the AlarmVideoDao overload.
     */
    public MissedCallCallback(int code, Player.PositionInfo first, Player.PositionInfo second) {
        this.code=code;
        this.first=first;
        this.second=second;
    }

    public MissedCallCallback(AlarmVideoDao first, TransportContext second, int code) {
        this.first=first;
        this.second=second;
        this.code=code;
    }

}
