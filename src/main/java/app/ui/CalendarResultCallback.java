/*
 * Handles the activity results that the calendar activity registers, with kind choosing the
 * handler: a calendar permission grant, an account pick, an event screen's return, an alarm
 * set-up's return, or a consent screen's return. The handlers share the activity's preference
 * entry for the chosen account, which gates loading events. The alarm branch fills the activity's
 * alarmVideoModel and videoBean, then starts a download and schedules the alarm for the matching
 * listed event.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.sheet.ViewFinder;

import com.aldevan.solsavel.model.AlarmVideoModel;
import com.aldevan.solsavel.model.VideoBean;
import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class CalendarResultCallback implements ActivityResultCallback {
    /**
     * Selects the handler; kind 0 expects a Boolean result and every other kind an ActivityResult.
     */
    public final int kind;
    public final CalendarEventsActivity activity;

    public CalendarResultCallback(CalendarEventsActivity calendarEventsActivity, int kind) {
        this.kind = kind;
        this.activity = calendarEventsActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                boolean granted = (Boolean) obj;
                int noneForPermission = CalendarEventsActivity.NONE;
                CalendarEventsActivity this$0 = this.activity;
                SharedPreferences sharedPreferences = this$0.sharedPreferences;
                // The saved account name is read first; a grant loads events only when an account
                // has already been saved.
                String string = sharedPreferences != null ? sharedPreferences.getString(this$0.accountPreferenceKey, null) : null;
                if (granted) {
                    if (string != null) {
                        this$0.loadCalendarEvents();
                        return;
                    }
                    return;
                } else {
                    // A denial shows a message and stores nothing.
                    ViewFinder.showMessage(this$0, "Calendar permission denied", 24, DiscardResultLambda.DISCARD_ZERO, 8);
                    return;
                }
            case 1:
                ActivityResult result = (ActivityResult) obj;
                int noneForAccount = CalendarEventsActivity.NONE;
                Intrinsics.checkNotNullParameter(result, "result");
                // -1 is Activity.RESULT_OK; any other code, including a cancel, goes to
                // onAccountPickCancelled.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        // authAccount is the account-name extra that the account chooser returns;
                        // an OK result without it does nothing.
                        String stringExtra = data.getStringExtra("authAccount");
                        if (stringExtra != null) {
                            CalendarEventsActivity calendarEventsActivity = this.activity;
                            SharedPreferences sharedPreferences2 = calendarEventsActivity.sharedPreferences;
                            if (sharedPreferences2 != null) {
                                SharedPreferences.Editor edit = sharedPreferences2.edit();
                                if (edit != null) {
                                    SharedPreferences.Editor putString = edit.putString(calendarEventsActivity.accountPreferenceKey, stringExtra);
                                    if (putString != null) {
                                        // apply writes asynchronously; loadCalendarEvents runs
                                        // right after, and runs even when the preferences are
                                        // null.
                                        putString.apply();
                                    }
                                }
                            }
                            calendarEventsActivity.loadCalendarEvents();
                            return;
                        }
                        return;
                    }
                    return;
                }
                this.activity.onAccountPickCancelled();
                return;
            case 2:
                ActivityResult it = (ActivityResult) obj;
                int noneForSetup = CalendarEventsActivity.NONE;
                CalendarEventsActivity this$02 = this.activity;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(it, "result");
                // 0 is Activity.RESULT_CANCELED; every other code is ignored.
                if (it.getResultCode() == 0) {
                    this$02.onEventResultCancelled();
                    return;
                }
                return;
            case 3:
                ActivityResult result2 = (ActivityResult) obj;
                int noneForAlarm = CalendarEventsActivity.NONE;
                CalendarEventsActivity this$03 = this.activity;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(result2, "result");
                int resultCode = result2.getResultCode();
                // Only RESULT_OK with data builds the alarm; the custom code 1007 is treated like
                // the event cancel, and other codes are ignored.
                if (resultCode == -1) {
                    Intent data = result2.getData();
                    if (data != null) {
                        long longExtra = data.getLongExtra("startDateTime", -1L);
                        int intExtra = data.getIntExtra("snoozeOrBeforeTime", -1);
                        Calendar instance = Calendar.getInstance();
                        instance.setTimeInMillis(longExtra);
                        // 12 is Calendar.MINUTE and 11 below is HOUR_OF_DAY. For example, a start
                        // at 09:00 with an offset of 15 gives 08:45, so hour is 8 and minute is
                        // 45.
                        instance.add(12, -intExtra);
                        long timeInMillis = instance.getTimeInMillis();
                        Calendar instance2 = Calendar.getInstance();
                        instance2.setTimeInMillis(timeInMillis);
                        int hour = instance2.get(11);
                        int minute = instance2.get(12);
                        String stringExtra2 = data.getStringExtra("selectedDays");
                        if (stringExtra2 == null) {
                            stringExtra2 = "";
                        }
                        // The days arrive as a JSON set of integers; Gson returns null for the
                        // empty string used when the extra is missing, and the model then stores
                        // null days.
                        Set selectedDays = (Set) new Gson().fromJson(stringExtra2, new com.google.gson.reflect.TypeToken<Set<Integer>>() {}.getType());
                        String stringExtra3 = data.getStringExtra("EVENTTITLE");
                        if (stringExtra3 == null) {
                            stringExtra3 = "";
                        }
                        String stringExtra4 = data.getStringExtra("AlarmID");
                        String stringExtra5 = data.getStringExtra("EventID");
                        String stringExtra6 = data.getStringExtra("url");
                        if (stringExtra6 == null) {
                            stringExtra6 = "";
                        }
                        // A missing start, end or offset extra becomes -1 in the model.
                        Long startTime = data.getLongExtra("startDateTime", -1L);
                        Long endTime = data.getLongExtra("endDateTime", -1L);
                        Integer snoozeTime = data.getIntExtra("snoozeOrBeforeTime", -1);
                        this$03.alarmVideoModel = new AlarmVideoModel(0L, stringExtra3, "", stringExtra6, stringExtra5, stringExtra4, selectedDays != null ? kotlin.collections.CollectionsKt.toList((Iterable) selectedDays) : null, startTime, endTime, snoozeTime, Boolean.TRUE);
                        // A fresh VideoBean replaces any previous one; its name is what the
                        // download task's kind 0 passes on once the file is saved.
                        VideoBean videoBean = new VideoBean();
                        this$03.videoBean = videoBean;
                        videoBean.name = data.getStringExtra("Name");
                        VideoBean videoBean2 = this$03.videoBean;
                        if (videoBean2 != null) {
                            videoBean2.category = data.getStringExtra("category");
                        }
                        VideoBean videoBean3 = this$03.videoBean;
                        if (videoBean3 != null) {
                            videoBean3.uniq_id = data.getStringExtra("uniqId");
                        }
                        VideoBean videoBean4 = this$03.videoBean;
                        if (videoBean4 != null) {
                            videoBean4.hls_link = data.getStringExtra("url");
                        }
                        // A missing url shows a short toast instead of downloading, but the alarm
                        // below is still scheduled when an EventID is present.
                        if (data.getStringExtra("url") != null) {
                            this$03.downloadVideo(data.getStringExtra("url"), data.getStringExtra("uniqId"), data.getStringExtra("Name"));
                        } else {
                            Toast.makeText(this$03, "Something went wrong, try again later", 0).show();
                        }
                        // When no listed event has that id, scheduleAlarm receives null.
                        if (data.getStringExtra("EventID") != null) {
                            String stringExtra8 = data.getStringExtra("EventID");
                            // the event's own (listed) row gets the alarm, its reminder's minutes before the start
                            CalendarEventsActivity.scheduleAlarm(this$03, this$03.events.stream().filter(row -> stringExtra8.equals(row.getEventId())).findFirst().orElse(null));
                            return;
                        }
                        return;
                    }
                    return;
                } else if (resultCode == 1007) {
                    this$03.onEventResultCancelled();
                    return;
                } else {
                    return;
                }
            default:
                ActivityResult it2 = (ActivityResult) obj;
                int noneForConsent = CalendarEventsActivity.NONE;
                CalendarEventsActivity this$04 = this.activity;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullParameter(it2, "result");
                // Only RESULT_OK is acknowledged; a refusal is silent.
                if (it2.getResultCode() == -1) {
                    Toast.makeText(this$04, "Consent granted", 0).show();
                    return;
                }
                return;
        }
    }
}
