package app.holder2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.coroutines.CoroutineHelper;
import app.hls.DownloadListener;
import app.ui.SaveAlarmVideoCoroutine;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.broadcastreceivers.AlarmReceiver;

import java.util.Calendar;
import java.util.Set;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Two things held together, as its callers use it. Kind 2 is the video alarm scheduler: primary is
 * the context (an activity), secondary its AlarmManager. It sets and cancels the alarms that
 * AlarmReceiver gets and stores each alarm through SaveAlarmVideoCoroutine. The other form holds
 * any two objects; as a DownloadListener it hands the calls on to primary.
 */
public final class MultiHolder implements DownloadListener {
    public static final String ALARM_ACTION = "com.aldevan.solsavel.ringtone.ALARM_ACTION";

    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final boolean flag;

    public MultiHolder(Context context, int kind) {
        this.kind = kind;
        this.primary = context;
        this.secondary = context.getSystemService(Context.ALARM_SERVICE);
        this.flag = false;
    }

    public MultiHolder(int kind, Object primary, Object secondary, boolean flag) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
    }

    /** The broadcast that fires the alarm alarmId; the same one cancels it. */
    public PendingIntent createAlarmIntent(String alarmId) {
        return createAlarmIntent(alarmId, null);
    }

    PendingIntent createAlarmIntent(String alarmId, String eventId) {
        Context context = (Context) primary;
        Intent intent = new Intent(context, AlarmReceiver.class)
                .setAction(ALARM_ACTION)
                .putExtra("AlarmID", alarmId)
                .putExtra("EventID", eventId);
        return PendingIntent.getBroadcast(context, Integer.parseInt(alarmId), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Sets the alarm at hour:minute on the next of the selected days (any day when none is
     * selected); an event's alarm rings snooze minutes before its start when that is still ahead.
     * A new alarm gets a new alarm id. The alarm is then saved, and callback gets the time, the
     * alarm id, the trigger time, the snooze minutes and the days. Answers the alarm id.
     */
    public String scheduleAlarm(Long uid, String alarmId, String eventTitle, String eventId, String videoUrl,
                              Integer hour, Integer minute, Set selectedDays, Integer snoozeMinutes,
                              Long startDateTime, Long endDateTime, Function5 callback) {
        Context context = (Context) primary;
        // a whole number that fits an int: the ringing screen's snooze parses it with Integer.parseInt
        String id = alarmId != null ? alarmId : String.valueOf((int) (System.currentTimeMillis() / 1000));
        long triggerAt = nextTrigger(hour, minute, selectedDays);
        if (eventId != null && startDateTime != null && startDateTime > 0) {
            long beforeStart = startDateTime - (snoozeMinutes != null ? snoozeMinutes : 0) * 60_000L;
            if (beforeStart > System.currentTimeMillis()) {
                triggerAt = beforeStart;
            }
        }
        AlarmManager alarmManager = (AlarmManager) secondary;
        PendingIntent alarmIntent = createAlarmIntent(id, eventId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, alarmIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, alarmIntent);
        }
        String videoUri = videoUrl != null && !videoUrl.isEmpty() ? videoUrl : null;
        SaveAlarmVideoCoroutine save = new SaveAlarmVideoCoroutine(uid, eventId, eventTitle, hour, minute,
                videoUri, videoUrl, "", selectedDays, startDateTime, triggerAt, endDateTime, id, snoozeMinutes,
                VideoLibrayDatabase.getDatabase(context), this, callback);
        CoroutineHelper.launch(GlobalScope.INSTANCE, Dispatchers.getIO(),
                (Function2<Object, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, continuation) -> save.run(continuation), 2);
        return id;
    }

    /** The next time at hour:minute, today or later, on one of days (Calendar days, 1 = Sunday). */
    static long nextTrigger(Integer hour, Integer minute, Set days) {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, hour != null ? hour : 0);
        calendar.set(Calendar.MINUTE, minute != null ? minute : 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 8; i++) {
            boolean dayMatches = days == null || days.isEmpty() || days.contains(calendar.get(Calendar.DAY_OF_WEEK));
            if (calendar.getTimeInMillis() > now && dayMatches) {
                break;
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return calendar.getTimeInMillis();
    }

    @Override
    public void onDone() {
        ((DownloadListener) primary).onDone();
    }

    @Override
    public void onProgress(int progress) {
        ((DownloadListener) primary).onProgress(progress);
    }

    @Override
    public void onError(int resourceId) {
        ((DownloadListener) primary).onError(resourceId);
    }
}
