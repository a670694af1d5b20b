package app.missedcall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.aldevan.solsavel.ringtone.app.calllog.MissedCallNotificationReceiver;
import com.facebook.internal.DialogPresenter;
import g.ResultCallback;
import async.GuardedTask;
import lf.UploadTarget;
import app.dao.AlarmVideoDao;
import og.UploadScheduler;
import tf.Listener;
import vh.Consumer;
import wf.Target;
import wf.Visitor;
import app.util.collect.DisposableHolder;
import zd.Log2;
import zr.BadgeException;
import zr.BadgeUpdater;

/**
 * Shared callback; how the two object fields and the code are read depends on
 * which of the implemented interfaces is invoked.
 */
public final class MissedCallCallback implements GuardedTask, ResultCallback, Listener, Consumer {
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
        DisposableHolder second=(DisposableHolder)this.second;
        Pair pair=( Pair)result;
        DialogPresenter.a(first, code, second, pair);

    }

    /**
     * Always returns null; schedules with code plus one, so code 0 is passed as 1.
     */
    @Override
    public Object execute() {
        AlarmVideoDao first=(AlarmVideoDao)this.first;
        UploadTarget second=(UploadTarget) this.second;
        ((UploadScheduler) first.scheduler).schedule(second, code +1, false );
return null;
    }

    @Override
    public void invoke(Object result) {
        Target first=(Target)this.first;
        Target second=(Target) this.second;
        Visitor visitor=( Visitor)result;
        visitor.visit(code, first, second);
    }

    @Override
    public void onSuccess(Object result) {
        Context first=(Context)this.first;
        int code= this.code;
        BroadcastReceiver.PendingResult pendingResult=(BroadcastReceiver.PendingResult)this.second;
        Log2.log(4, "MissedCallNotificationReceiver.onReceive", "update missed call notifications successful");
        boolean success;
        // A BadgeException is caught so the result is still logged and the broadcast still
        // finished.
        try {
            BadgeUpdater.updateCount(code, first);
            success = true;
        } catch (BadgeException e) {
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
    public MissedCallCallback(int code, Target first, Target second) {
        this.code=code;
        this.first=first;
        this.second=second;
    }

    public MissedCallCallback(AlarmVideoDao first, UploadTarget second, int code) {
        this.first=first;
        this.second=second;
        this.code=code;
    }

}
