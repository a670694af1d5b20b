/*
 * Three-argument Kotlin function object with two behaviours chosen by variant. Variant 0 handles
 * an alarm toggle for CalendarEventsActivity. A true flag schedules the alarm. A false flag
 * cancels its pending intent, hands a block to CoroutineHelper.launch with GlobalScope and the IO
 * dispatcher, and refreshes the list. Any other variant handles a tap on a short-video app entry
 * in ShortVideosHomeFragment: it matches the app name to a package id and asks the fragment to
 * open that app, or for one name shows an instruction dialog first.
 */
package app.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Bundle;

import app.actions.DispatchLambda;
import app.holder.BundleFactory;
import app.holder2.MultiHolder;
import app.shortvideo.OpenAppCallback;
import androidx.core.app.ActivityOptionsCompat;
import app.ui2.InfoDialogFragment;

import com.aldevan.solsavel.model.AlarmVideoModel;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.fragment.ShortVideosHomeFragment;
import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class ActionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    // selects which of the merged callbacks this instance runs
    public final int variant;
    /**
     * A CalendarEventsActivity for variant 0 and a ShortVideosHomeFragment for any other variant.
     */
    public final Object target;

    public ActionHandler(Object target, int variant) {
        super(3);
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        String alarmId;
        switch (this.variant) {
            case 0:
                AlarmVideoModel alarmVideoModel = (AlarmVideoModel) first;
                boolean booleanValue = ((Boolean) second).booleanValue();
                String label = (String) third;
                CalendarEventsActivity calendarEventsActivity = (CalendarEventsActivity) this.target;
                // A true flag schedules the alarm for the model; false takes the cancel path
                // below.
                if (booleanValue) {
                    CalendarEventsActivity.scheduleAlarm(calendarEventsActivity, alarmVideoModel);
                } else {
                    // The holder supplies the PendingIntent for an alarm id and, in its secondary
                    // field, the AlarmManager used to cancel it.
                    MultiHolder multiHolder = new MultiHolder(calendarEventsActivity, 2);
                    if (alarmVideoModel != null) {
                        alarmId = alarmVideoModel.getAlarmId();
                    } else {
                        alarmId = null;
                    }
                    // A null model or a null alarm id skips the cancel, but the launched block and
                    // the list refresh still run.
                    if (alarmId != null) {
                        PendingIntent createAlarmIntent = multiHolder.createAlarmIntent(alarmId);
                        ((AlarmManager) multiHolder.secondary).cancel(createAlarmIntent);
                        // Cancelling the PendingIntent itself, after AlarmManager has dropped it,
                        // also stops it from being sent later by anyone holding it.
                        createAlarmIntent.cancel();
                    }
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getIO();
                    androidx.lifecycle.u_2 block = new androidx.lifecycle.u_2(calendarEventsActivity, alarmVideoModel, null, 2);
                    // The block receives the activity and the model, which may be null. Launching
                    // it in GlobalScope means it is not tied to the activity's lifecycle.
                    app.coroutines.CoroutineHelper.launch(kotlinx.coroutines.GlobalScope.INSTANCE, dispatcher, block, 2);
                    int initMarker = CalendarEventsActivity.initMarker;
                    // The list refresh runs on this thread once the launch call returns.
                    calendarEventsActivity.refreshList();
                }
                return kotlin.Unit.INSTANCE;
            default:
                String appName = (String) first;
                int intValue = ((Number) second).intValue();
                ActivityOptionsCompat activityTransitionOptions = (ActivityOptionsCompat) third;
                yo.k.f(appName, "appname");
                ShortVideosHomeFragment shortVideosHomeFragment = (ShortVideosHomeFragment) this.target;
                // The transition options are stored on the fragment before any name is tested,
                // even when no name matches.
                shortVideosHomeFragment.optionsCompat = activityTransitionOptions;
                // Names are tested in this order with case-insensitive substring matching, so the
                // first listed word found decides the package. A name containing two listed words
                // goes to the earlier branch, and a name matching none does nothing. The integer
                // and the original name are passed on with the package id.
                if (StringsKt.contains(appName, "youtube", true)) {
                    shortVideosHomeFragment.openShortVideoApp(intValue, "com.google.android.youtube", appName);
                } else if (StringsKt.contains(appName, "tiktok", true)) {
                    shortVideosHomeFragment.openShortVideoApp(intValue, "com.zhiliaoapp.musically", appName);
                } else if (StringsKt.contains(appName, "snapchat", true)) {
                    shortVideosHomeFragment.openShortVideoApp(intValue, "com.snapchat.android", appName);
                } else if (StringsKt.contains(appName, "instagram", true)) {
                    shortVideosHomeFragment.openShortVideoApp(intValue, "com.instagram.android", appName);
                } else if (StringsKt.contains(appName, "whatsapp", true)) {
                    shortVideosHomeFragment.openShortVideoApp(intValue, "com.whatsapp", appName);
                } else if (StringsKt.contains(appName, "facebook", true)) {
                    // This name shows an instruction dialog instead of opening the app directly.
                    // Its bundle starts from BundleFactory with the instruction layout and a
                    // negative label. It then adds a positive label, a title and a visible cancel,
                    // with skip and description set to null.
                    InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
                    Bundle bundle = BundleFactory.createBundle(R.layout.template_facebook_instructions, "ARG_RES_VIEW", "ARG_NEGATIVE", "Open App");
                    bundle.putString("ARG_POSITIVE", "Play");
                    bundle.putString("ARG_SKIP_NOW", null);
                    bundle.putString("ARG_DESCRIPTION", null);
                    bundle.putString("ARG_TITLE", "Facebook Videos");
                    bundle.putBoolean("ARG_SHOWCANCEL", true);
                    infoDialogFragment.setArguments(bundle);
                    // One ObjectRef is handed to both the positive callback and the cancel
                    // handler, so both work on the same holder.
                    Ref.ObjectRef disposableHolder = new Ref.ObjectRef();
                    infoDialogFragment.setCallback(new DispatchLambda(16, disposableHolder, shortVideosHomeFragment));
                    infoDialogFragment.setOnCancel(new androidx.fragment.app.m_2(disposableHolder, shortVideosHomeFragment, infoDialogFragment, 8));
                    // The negative button opens the app through OpenAppCallback, with the same
                    // name and integer as the other branches.
                    infoDialogFragment.setOnNegative(new OpenAppCallback(shortVideosHomeFragment, appName, intValue));
                    // The dialog is shown in the fragment's child fragment manager under a fixed
                    // tag.
                    infoDialogFragment.show(shortVideosHomeFragment.getChildFragmentManager(), "facebook_videos");
                } else if (StringsKt.contains(appName, "mxtakatak", true)) {
                    shortVideosHomeFragment.openShortVideoApp(intValue, "com.next.innovation.takatak", appName);
                } else if (StringsKt.contains(appName, "tiki", true)) {
                    shortVideosHomeFragment.openShortVideoApp(intValue, "video.tiki", appName);
                } else if (StringsKt.contains(appName, "chingari", true)) {
                    shortVideosHomeFragment.openShortVideoApp(intValue, "io.chingari.app", appName);
                } else if (StringsKt.contains(appName, "likee", true)) {
                    shortVideosHomeFragment.openShortVideoApp(intValue, "video.like", appName);
                } else if (StringsKt.contains(appName, "roposo", true)) {
                    shortVideosHomeFragment.openShortVideoApp(intValue, "com.roposo.android", appName);
                } else if (StringsKt.contains(appName, "mitron", true)) {
                    shortVideosHomeFragment.openShortVideoApp(intValue, "com.mitron.tv", appName);
                } else if (StringsKt.contains(appName, "trell", true)) {
                    shortVideosHomeFragment.openShortVideoApp(intValue, "app.trell", appName);
                } else if (StringsKt.contains(appName, "majisto", true)) {
                    shortVideosHomeFragment.openShortVideoApp(intValue, "com.magisto", appName);
                } else if (StringsKt.contains(appName, "sharechat", true)) {
                    shortVideosHomeFragment.openShortVideoApp(intValue, "in.mohalla.sharechat", appName);
                } else if (StringsKt.contains(appName, "zilli", true)) {
                    shortVideosHomeFragment.openShortVideoApp(intValue, "com.funnypuri.client", appName);
                } else if (StringsKt.contains(appName, "josh", true)) {
                    shortVideosHomeFragment.openShortVideoApp(intValue, "com.eterno.shortvideos", appName);
                } else if (StringsKt.contains(appName, "moj", true)) {
                    shortVideosHomeFragment.openShortVideoApp(intValue, "in.mohalla.video", appName);
                } else if (StringsKt.contains(appName, "triller", true)) {
                    shortVideosHomeFragment.openShortVideoApp(intValue, "co.triller.droid", appName);
                } else if (StringsKt.contains(appName, "reddit", true)) {
                    shortVideosHomeFragment.openShortVideoApp(intValue, "com.reddit.frontpage", appName);
                } else if (StringsKt.contains(appName, "madlipz", true)) {
                    shortVideosHomeFragment.openShortVideoApp(intValue, "madlipz.eigenuity.com", appName);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
