/*
 * Runs one of eleven coroutine bodies, picked by an integer kind fixed at construction, against a
 * single target object whose type depends on that kind. The bodies read or change alarm rows
 * through Room, fill consent and purchase dialogs, show a folder-selection info dialog, prepare
 * videos before splash routing, call a Callable, or observe a paged-list LiveData. create copies
 * the runner for a new continuation, keeping the same kind and target. invoke builds that copy and
 * runs invokeSuspend once with Unit, and invokeSuspend switches on kind to do the work. No body
 * has a suspension point, so each finishes, or throws, inside that one invokeSuspend call.
 */
package app.ui;

import android.database.Cursor;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.actions2.SplashRouter;
import a0.AudioItemBinding;
import app.clicks.LiveDataObserver;
import kotlin.ResultKt;
import app.dao.AlarmVideoDao;
import com.aldevan.solsavel.ringtone.databinding.PopupLocationBinding;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.gallery.GalleryFragment;
import app.gallery.WhatsappStatusFragment;
import app.helper.UriPathResolver;
import app.incall.InCallController;
import app.ui2.ConsentClickListener;
import app.ui2.InfoDialogFragment;
import app.ui2.LocationConsentClickListener;
import app.util3.AppUtils;
import videolist.DispatchLambda;
import videolist.PagedListViewModel;
import solsavel.gallery.VideoGalleryFragment;

import com.aldevan.solsavel.Database.VideoLibrayDatabase;
import com.aldevan.solsavel.Database.VideoLibrayDatabase_Impl;
import com.aldevan.solsavel.incallui.Splashscreen;
import com.aldevan.solsavel.model.AlarmVideoModel;
import com.aldevan.solsavel.model.DaoConverter;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.ContactConentInnerDialog;
import com.aldevan.solsavel.view.LocationConsentInnerDialog;
import com.aldevan.solsavel.view.PurchaseStatusDialog;
import com.aldevan.solsavel.view.WhatsappStatusAlertDialog;
import com.aldevan.solsavel.view.calendarevents.CalendarEventsActivity;
import com.aldevan.solsavel.view.calendarevents.CreateNewAlarm;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Function2 takes the coroutine scope and continuation, which is how the coroutine builders start
 * this lambda. Because kind and target are final, a runner and every copy that create makes always
 * run the same branch on the same object.
 */
public final class CoroutineTaskRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in create, invoke and invokeSuspend. Values 0 to 9 each have their own
     * case, and any other value, negative ones included, takes the default branch. The target must
     * have the runtime type that the chosen branch casts to, or a ClassCastException is thrown
     * there.
     */
    public final int kind;
    /**
     * Held as Object and cast per kind. For kind 7 it must be a Callable; for the default branch
     * it must be the status fragment.
     */
    public final Object target;

    /**
     * The arity passed to super is 2, matching the two arguments of invoke. The continuation
     * passed here is the one this coroutine resumes when it completes.
     */
    public CoroutineTaskRunner(Object obj, Continuation continuation2, int i) {
        super(2, continuation2);
        kind = i;
        target = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each branch casts target back to the type its kind expects, so a mismatched target fails
        // here, before any body runs. The default branch always rebuilds with kind 10, so an
        // unknown kind such as 42 becomes 10 in the copy; both values reach the same default
        // branch.
        switch (kind) {
            case 0:
                return new CoroutineTaskRunner((CalendarEventsActivity) target, continuation2, 0);
            case 1:
                return new CoroutineTaskRunner((CreateNewAlarm) target, continuation2, 1);
            case 2:
                return new CoroutineTaskRunner((ContactConentInnerDialog) target, continuation2, 2);
            case 3:
                return new CoroutineTaskRunner((LocationConsentInnerDialog) target, continuation2, 3);
            case 4:
                return new CoroutineTaskRunner((PurchaseStatusDialog) target, continuation2, 4);
            case 5:
                return new CoroutineTaskRunner((WhatsappStatusAlertDialog) target, continuation2, 5);
            case 6:
                return new CoroutineTaskRunner((Splashscreen) target, continuation2, 6);
            case 7:
                return new CoroutineTaskRunner((Callable) target, continuation2, 7);
            case 8:
                return new CoroutineTaskRunner((VideoGalleryFragment) target, continuation2, 8);
            case 9:
                return new CoroutineTaskRunner((GalleryFragment) target, continuation2, 9);
            default:
                return new CoroutineTaskRunner((WhatsappStatusFragment) target, continuation2, 10);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be the CoroutineScope and obj2 the Continuation; the casts below throw
        // ClassCastException otherwise.
        int i = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation2 = (Continuation) obj2;
        switch (i) {
            case 0:
                // Each branch makes a fresh copy through create and runs its body with Unit as the
                // resumed value. In every branch except kind 7 the body returns Unit, so returning
                // Unit here yields the same value as returning the body's result.
                CoroutineTaskRunner calendarTask = (CoroutineTaskRunner) create(coroutineScope, continuation2);
                Unit unit = Unit.INSTANCE;
                calendarTask.invokeSuspend(unit);
                return unit;
            case 1:
                CoroutineTaskRunner alarmTask = (CoroutineTaskRunner) create(coroutineScope, continuation2);
                Unit unit2 = Unit.INSTANCE;
                alarmTask.invokeSuspend(unit2);
                return unit2;
            case 2:
                CoroutineTaskRunner contactTask = (CoroutineTaskRunner) create(coroutineScope, continuation2);
                Unit unit3 = Unit.INSTANCE;
                contactTask.invokeSuspend(unit3);
                return unit3;
            case 3:
                CoroutineTaskRunner locationTask = (CoroutineTaskRunner) create(coroutineScope, continuation2);
                Unit unit4 = Unit.INSTANCE;
                locationTask.invokeSuspend(unit4);
                return unit4;
            case 4:
                CoroutineTaskRunner purchaseTask = (CoroutineTaskRunner) create(coroutineScope, continuation2);
                Unit unit5 = Unit.INSTANCE;
                purchaseTask.invokeSuspend(unit5);
                return unit5;
            case 5:
                CoroutineTaskRunner whatsappTask = (CoroutineTaskRunner) create(coroutineScope, continuation2);
                Unit unit6 = Unit.INSTANCE;
                whatsappTask.invokeSuspend(unit6);
                return unit6;
            case 6:
                CoroutineTaskRunner splashTask = (CoroutineTaskRunner) create(coroutineScope, continuation2);
                Unit unit7 = Unit.INSTANCE;
                splashTask.invokeSuspend(unit7);
                return unit7;
            case 7:
                // Kind 7 is the only branch that returns the body's own result, which is whatever
                // the Callable returned, so a caller awaiting this coroutine receives that value.
                return ((CoroutineTaskRunner) create(coroutineScope, continuation2)).invokeSuspend(Unit.INSTANCE);
            case 8:
                CoroutineTaskRunner videoGalleryTask = (CoroutineTaskRunner) create(coroutineScope, continuation2);
                Unit unit8 = Unit.INSTANCE;
                videoGalleryTask.invokeSuspend(unit8);
                return unit8;
            case 9:
                CoroutineTaskRunner galleryTask = (CoroutineTaskRunner) create(coroutineScope, continuation2);
                Unit unit9 = Unit.INSTANCE;
                galleryTask.invokeSuspend(unit9);
                return unit9;
            // Any kind outside 0 to 9 lands here, matching the default branches of create and
            // invokeSuspend.
            default:
                CoroutineTaskRunner statusTask = (CoroutineTaskRunner) create(coroutineScope, continuation2);
                Unit unit10 = Unit.INSTANCE;
                statusTask.invokeSuspend(unit10);
                return unit10;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The outer try wraps every branch, so any Throwable, checked or not, leaves through
        // rethrowUndeclared unchanged rather than being wrapped.
        try {
            int i = this.kind;
            Unit unit = Unit.INSTANCE;
            Object obj2 = this.target;
            switch (i) {
                case 0:
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // If obj is a failed Result, its exception is rethrown before the body touches
                    // the database. With the Unit that invoke passes, nothing is thrown.
                    ResultKt.throwOnFailure(obj);
                    CalendarEventsActivity calendarEventsActivity = (CalendarEventsActivity) obj2;
                    // A null database yields a null DAO, and the branch then returns Unit without
                    // reading anything or touching alarmList.
                    VideoLibrayDatabase videoLibrayDatabase = calendarEventsActivity.database;
                    AlarmVideoDao videoDao = videoLibrayDatabase != null ? videoLibrayDatabase.videoDao() : null;
                    if (videoDao != null) {
                        ArrayList arrayList = calendarEventsActivity.alarmList;
                        // The query has no placeholders, so it is acquired with zero bind
                        // arguments. It is released in the finally block below so the pooled query
                        // object goes back to Room.
                        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM AlarmVideoTable", 0);
                        RoomDatabase roomDatabase = (VideoLibrayDatabase_Impl) videoDao.database;
                        // Room throws IllegalStateException here on the main thread unless the
                        // database allows main-thread queries, so this coroutine has to be
                        // dispatched to a background thread.
                        roomDatabase.assertNotMainThread();
                        // Queries without copying the cursor and with no cancellation signal, so
                        // rows are read live from the returned cursor.
                        Cursor cursorQueryWithoutWindow = DBUtil.query(roomDatabase, sqlQueryAcquire, false, null);
                        ArrayList arrayList2;
                        try {
                            // Column indices are resolved once, before the loop. Each lookup
                            // throws IllegalArgumentException if the table lacks that column,
                            // which happens before any row is read.
                            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQueryWithoutWindow, "id");
                            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQueryWithoutWindow, "title");
                            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQueryWithoutWindow, "description");
                            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQueryWithoutWindow, "url");
                            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQueryWithoutWindow, "event_id");
                            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQueryWithoutWindow, "alarm_id");
                            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQueryWithoutWindow, "selectedDays");
                            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQueryWithoutWindow, "startDateTime");
                            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQueryWithoutWindow, "endDateTime");
                            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQueryWithoutWindow, "snoozeOrBeforeTime");
                            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQueryWithoutWindow, "isEnabled");
                            // Pre-sizes the list to the cursor's row count, so adding every row
                            // needs no resizing.
                            arrayList2 = new ArrayList(cursorQueryWithoutWindow.getCount());
                            while (cursorQueryWithoutWindow.moveToNext()) {
                                // Builds one model per row. id is read with getLong and no null
                                // check, while every other column is null-checked first.
                                // selectedDays goes through the DAO's converter as a string, and
                                // isEnabled is stored as an integer: 1 or 7 give true, 0 gives
                                // false, SQL NULL gives null.
                                arrayList2.add(new AlarmVideoModel(cursorQueryWithoutWindow.getLong(columnIndexOrThrow), cursorQueryWithoutWindow.isNull(columnIndexOrThrow2) ? null : cursorQueryWithoutWindow.getString(columnIndexOrThrow2), cursorQueryWithoutWindow.isNull(columnIndexOrThrow3) ? null : cursorQueryWithoutWindow.getString(columnIndexOrThrow3), cursorQueryWithoutWindow.isNull(columnIndexOrThrow4) ? null : cursorQueryWithoutWindow.getString(columnIndexOrThrow4), cursorQueryWithoutWindow.isNull(columnIndexOrThrow5) ? null : cursorQueryWithoutWindow.getString(columnIndexOrThrow5), cursorQueryWithoutWindow.isNull(columnIndexOrThrow6) ? null : cursorQueryWithoutWindow.getString(columnIndexOrThrow6), ((DaoConverter) videoDao.converter).toIntegerList(cursorQueryWithoutWindow.isNull(columnIndexOrThrow7) ? null : cursorQueryWithoutWindow.getString(columnIndexOrThrow7)), cursorQueryWithoutWindow.isNull(columnIndexOrThrow8) ? null : Long.valueOf(cursorQueryWithoutWindow.getLong(columnIndexOrThrow8)), cursorQueryWithoutWindow.isNull(columnIndexOrThrow9) ? null : Long.valueOf(cursorQueryWithoutWindow.getLong(columnIndexOrThrow9)), cursorQueryWithoutWindow.isNull(columnIndexOrThrow10) ? null : Integer.valueOf(cursorQueryWithoutWindow.getInt(columnIndexOrThrow10)), cursorQueryWithoutWindow.isNull(columnIndexOrThrow11) ? null : Boolean.valueOf(cursorQueryWithoutWindow.getInt(columnIndexOrThrow11) != 0)));
                            }
                        } finally {
                            // The cursor is closed and the query released even if reading a row or
                            // the converter throws. The exception then still propagates.
                            cursorQueryWithoutWindow.close();
                            sqlQueryAcquire.release();
                        }
                        // Appends to whatever alarmList already holds instead of replacing it, so
                        // a second run adds every row again. It fills the list on the coroutine's
                        // thread, not the UI thread.
                        arrayList.addAll(arrayList2);
                    }
                    return unit;
                case 1:
                    CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    CreateNewAlarm createNewAlarm = (CreateNewAlarm) obj2;
                    // A null database or DAO skips the statement entirely, but the activity still
                    // sets its result and finishes below.
                    VideoLibrayDatabase videoLibrayDatabase2 = createNewAlarm.database;
                    if (videoLibrayDatabase2 != null) {
                        AlarmVideoDao videoDao2 = videoLibrayDatabase2.videoDao();
                        if (videoDao2 != null) {
                            String str = createNewAlarm.alarmId;
                            RoomDatabase roomDatabase2 = (VideoLibrayDatabase_Impl) videoDao2.database;
                            // Same main-thread rule as the read in kind 0: on the main thread Room
                            // throws before the statement is acquired.
                            roomDatabase2.assertNotMainThread();
                            SharedSQLiteStatement statementHolder = (SharedSQLiteStatement) videoDao2.statement;
                            // Borrows the DAO's shared statement. It is handed back in the outer
                            // finally, so the borrow is balanced on both success and failure.
                            SupportSQLiteStatement supportSQLiteStatementA = statementHolder.acquire();
                            // A null alarmId is bound as SQL NULL in the statement's single
                            // parameter instead of throwing.
                            if (str == null) {
                                supportSQLiteStatementA.bindNull(1);
                            } else {
                                supportSQLiteStatementA.bindString(1, str);
                            }
                            try {
                                // setTransactionSuccessful runs only if executeUpdateDelete
                                // returns normally. endTransaction in the finally block then
                                // commits, or rolls back when the statement threw, and that
                                // exception still escapes.
                                roomDatabase2.beginTransaction();
                                try {
                                    supportSQLiteStatementA.executeUpdateDelete();
                                    roomDatabase2.setTransactionSuccessful();
                                } finally {
                                    roomDatabase2.endTransaction();
                                }
                            } finally {
                                statementHolder.release(supportSQLiteStatementA);
                            }
                        }
                    }
                    // -1 is RESULT_OK, so the calling screen is told the operation succeeded even
                    // when no database or DAO was present and nothing ran. A thrown statement
                    // error skips both calls.
                    createNewAlarm.setResult(-1);
                    createNewAlarm.finish();
                    return unit;
                case 2:
                    CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    ContactConentInnerDialog contactConentInnerDialog = (ContactConentInnerDialog) obj2;
                    int i2 = ContactConentInnerDialog.DEFAULT_VALUE;
                    // The title comes from the premium_feature resource.
                    // checkNotNullExpressionValue throws if getString returned null, so the string
                    // is known non-null from here on.
                    String string = contactConentInnerDialog.getString(R.string.premium_feature);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // Every step re-reads binding and skips itself when binding is null. If the
                    // view binding is gone, the whole branch does nothing and still returns Unit.
                    PopupLocationBinding alarmVideoDao = contactConentInnerDialog.binding;
                    TextView textView = alarmVideoDao != null ? (TextView) alarmVideoDao.allowButton : null;
                    if (textView != null) {
                        // Converts 9sp to pixels using the device display metrics and applies it
                        // as a raw pixel size, unit 0. The result is the same as setting 9sp
                        // directly. For example, at a scaled density of 2.0, 9sp becomes 18px.
                        textView.setTextSize(0, TypedValue.applyDimension(2, 9.0f, contactConentInnerDialog.getResources().getDisplayMetrics()));
                    }
                    // Clears all padding on the allow button so the smaller text fits its bounds.
                    PopupLocationBinding alarmVideoDao2 = contactConentInnerDialog.binding;
                    if (alarmVideoDao2 != null) {
                        ((TextView) alarmVideoDao2.allowButton).setPadding(0, 0, 0, 0);
                    }
                    // Visibility 0 is VISIBLE and 8 is GONE. The allow button, title, description
                    // and skip button are shown, while the label and image are removed from
                    // layout.
                    PopupLocationBinding alarmVideoDao3 = contactConentInnerDialog.binding;
                    TextView textView2 = alarmVideoDao3 != null ? (TextView) alarmVideoDao3.allowButton : null;
                    if (textView2 != null) {
                        textView2.setVisibility(0);
                    }
                    PopupLocationBinding alarmVideoDao4 = contactConentInnerDialog.binding;
                    TextView textView3 = alarmVideoDao4 != null ? (TextView) alarmVideoDao4.labelView : null;
                    if (textView3 != null) {
                        textView3.setVisibility(8);
                    }
                    PopupLocationBinding alarmVideoDao5 = contactConentInnerDialog.binding;
                    TextView textView4 = alarmVideoDao5 != null ? (TextView) alarmVideoDao5.titleView : null;
                    if (textView4 != null) {
                        textView4.setVisibility(0);
                    }
                    PopupLocationBinding alarmVideoDao6 = contactConentInnerDialog.binding;
                    TextView textView5 = alarmVideoDao6 != null ? (TextView) alarmVideoDao6.descriptionView : null;
                    if (textView5 != null) {
                        textView5.setVisibility(0);
                    }
                    PopupLocationBinding alarmVideoDao7 = contactConentInnerDialog.binding;
                    TextView textView6 = alarmVideoDao7 != null ? (TextView) alarmVideoDao7.skipButton : null;
                    if (textView6 != null) {
                        textView6.setVisibility(0);
                    }
                    PopupLocationBinding alarmVideoDao8 = contactConentInnerDialog.binding;
                    ImageView imageView = alarmVideoDao8 != null ? (ImageView) alarmVideoDao8.image : null;
                    if (imageView != null) {
                        imageView.setVisibility(8);
                    }
                    PopupLocationBinding alarmVideoDao9 = contactConentInnerDialog.binding;
                    TextView textView7 = alarmVideoDao9 != null ? (TextView) alarmVideoDao9.allowButton : null;
                    if (textView7 != null) {
                        // Button captions are literal English strings rather than resources, so
                        // they are not localized, unlike the title and description.
                        textView7.setText("Allow");
                    }
                    PopupLocationBinding alarmVideoDao10 = contactConentInnerDialog.binding;
                    TextView textView8 = alarmVideoDao10 != null ? (TextView) alarmVideoDao10.skipButton : null;
                    if (textView8 != null) {
                        textView8.setText("Skip for now");
                    }
                    PopupLocationBinding alarmVideoDao11 = contactConentInnerDialog.binding;
                    TextView textView9 = alarmVideoDao11 != null ? (TextView) alarmVideoDao11.titleView : null;
                    if (textView9 != null) {
                        textView9.setText(string);
                    }
                    PopupLocationBinding alarmVideoDao12 = contactConentInnerDialog.binding;
                    if (alarmVideoDao12 != null) {
                        ((TextView) alarmVideoDao12.descriptionView).setText(AppUtils.fromHtmlCompat(contactConentInnerDialog.getString(R.string.contact_consent_desc)));
                    }
                    PopupLocationBinding alarmVideoDao13 = contactConentInnerDialog.binding;
                    if (alarmVideoDao13 != null) {
                        ((TextView) alarmVideoDao13.allowButton).setOnClickListener(new ConsentClickListener(contactConentInnerDialog, 0));
                    }
                    PopupLocationBinding alarmVideoDao14 = contactConentInnerDialog.binding;
                    if (alarmVideoDao14 != null) {
                        ((TextView) alarmVideoDao14.skipButton).setOnClickListener(new ConsentClickListener(contactConentInnerDialog, 1));
                    }
                    return unit;
                case 3:
                    CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // Same sequence as kind 2, step for step, on the location consent dialog. It
                    // uses the location_permission title, the locationConsent HTML description and
                    // LocationConsentClickListener, with 0 for allow and 1 for skip.
                    LocationConsentInnerDialog locationConsentInnerDialog = (LocationConsentInnerDialog) obj2;
                    int i3 = LocationConsentInnerDialog.DEFAULT_FLAG;
                    String string2 = locationConsentInnerDialog.getString(R.string.location_permission);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    PopupLocationBinding alarmVideoDao15 = locationConsentInnerDialog.binding;
                    TextView textView10 = alarmVideoDao15 != null ? (TextView) alarmVideoDao15.allowButton : null;
                    if (textView10 != null) {
                        // Same 9sp-to-pixel conversion as in kind 2, applied as a raw pixel size.
                        textView10.setTextSize(0, TypedValue.applyDimension(2, 9.0f, locationConsentInnerDialog.getResources().getDisplayMetrics()));
                    }
                    PopupLocationBinding alarmVideoDao16 = locationConsentInnerDialog.binding;
                    if (alarmVideoDao16 != null) {
                        ((TextView) alarmVideoDao16.allowButton).setPadding(0, 0, 0, 0);
                    }
                    PopupLocationBinding alarmVideoDao17 = locationConsentInnerDialog.binding;
                    TextView textView11 = alarmVideoDao17 != null ? (TextView) alarmVideoDao17.allowButton : null;
                    if (textView11 != null) {
                        textView11.setVisibility(0);
                    }
                    PopupLocationBinding alarmVideoDao18 = locationConsentInnerDialog.binding;
                    TextView textView12 = alarmVideoDao18 != null ? (TextView) alarmVideoDao18.labelView : null;
                    if (textView12 != null) {
                        // Again the label and image are GONE while the buttons, title and
                        // description are VISIBLE.
                        textView12.setVisibility(8);
                    }
                    PopupLocationBinding alarmVideoDao19 = locationConsentInnerDialog.binding;
                    TextView textView13 = alarmVideoDao19 != null ? (TextView) alarmVideoDao19.titleView : null;
                    if (textView13 != null) {
                        textView13.setVisibility(0);
                    }
                    PopupLocationBinding alarmVideoDao20 = locationConsentInnerDialog.binding;
                    TextView textView14 = alarmVideoDao20 != null ? (TextView) alarmVideoDao20.descriptionView : null;
                    if (textView14 != null) {
                        textView14.setVisibility(0);
                    }
                    PopupLocationBinding alarmVideoDao21 = locationConsentInnerDialog.binding;
                    TextView textView15 = alarmVideoDao21 != null ? (TextView) alarmVideoDao21.skipButton : null;
                    if (textView15 != null) {
                        textView15.setVisibility(0);
                    }
                    PopupLocationBinding alarmVideoDao22 = locationConsentInnerDialog.binding;
                    ImageView imageView2 = alarmVideoDao22 != null ? (ImageView) alarmVideoDao22.image : null;
                    if (imageView2 != null) {
                        imageView2.setVisibility(8);
                    }
                    PopupLocationBinding alarmVideoDao23 = locationConsentInnerDialog.binding;
                    TextView textView16 = alarmVideoDao23 != null ? (TextView) alarmVideoDao23.allowButton : null;
                    if (textView16 != null) {
                        textView16.setText("Allow");
                    }
                    PopupLocationBinding alarmVideoDao24 = locationConsentInnerDialog.binding;
                    TextView textView17 = alarmVideoDao24 != null ? (TextView) alarmVideoDao24.skipButton : null;
                    if (textView17 != null) {
                        textView17.setText("Skip for now");
                    }
                    PopupLocationBinding alarmVideoDao25 = locationConsentInnerDialog.binding;
                    TextView textView18 = alarmVideoDao25 != null ? (TextView) alarmVideoDao25.titleView : null;
                    if (textView18 != null) {
                        textView18.setText(string2);
                    }
                    PopupLocationBinding alarmVideoDao26 = locationConsentInnerDialog.binding;
                    if (alarmVideoDao26 != null) {
                        ((TextView) alarmVideoDao26.descriptionView).setText(AppUtils.fromHtmlCompat(locationConsentInnerDialog.getString(R.string.locationConsent)));
                    }
                    PopupLocationBinding alarmVideoDao27 = locationConsentInnerDialog.binding;
                    if (alarmVideoDao27 != null) {
                        ((TextView) alarmVideoDao27.allowButton).setOnClickListener(new LocationConsentClickListener(locationConsentInnerDialog, 0));
                    }
                    PopupLocationBinding alarmVideoDao28 = locationConsentInnerDialog.binding;
                    if (alarmVideoDao28 != null) {
                        ((TextView) alarmVideoDao28.skipButton).setOnClickListener(new LocationConsentClickListener(locationConsentInnerDialog, 1));
                    }
                    return unit;
                case 4:
                    CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    PurchaseStatusDialog purchaseStatusDialog = (PurchaseStatusDialog) obj2;
                    // Case-sensitive exact match, so "pending" or "PENDING" takes the else branch.
                    // A pending purchase hides the order-id and date labels, and any other status
                    // shows both.
                    if (Intrinsics.areEqual(purchaseStatusDialog.purchaseStatus, "Pending")) {
                        AudioItemBinding audioItemBinding = purchaseStatusDialog.binding;
                        TextView textView19 = audioItemBinding != null ? (TextView) audioItemBinding.orderIdLabel : null;
                        if (textView19 != null) {
                            textView19.setVisibility(8);
                        }
                        AudioItemBinding audioItemBinding2 = purchaseStatusDialog.binding;
                        TextView textView20 = audioItemBinding2 != null ? (TextView) audioItemBinding2.dateLabel : null;
                        if (textView20 != null) {
                            textView20.setVisibility(8);
                        }
                    } else {
                        AudioItemBinding audioItemBinding3 = purchaseStatusDialog.binding;
                        TextView textView21 = audioItemBinding3 != null ? (TextView) audioItemBinding3.orderIdLabel : null;
                        if (textView21 != null) {
                            textView21.setVisibility(0);
                        }
                        AudioItemBinding audioItemBinding4 = purchaseStatusDialog.binding;
                        TextView textView22 = audioItemBinding4 != null ? (TextView) audioItemBinding4.dateLabel : null;
                        if (textView22 != null) {
                            textView22.setVisibility(0);
                        }
                    }
                    // A non-null purchaseTime shows the date label again even when the status is
                    // Pending. For example, Pending with a time and no orderId ends with the date
                    // label visible and the order-id label hidden.
                    if (purchaseStatusDialog.purchaseTime != null) {
                        AudioItemBinding audioItemBinding5 = purchaseStatusDialog.binding;
                        TextView textView23 = audioItemBinding5 != null ? (TextView) audioItemBinding5.dateLabel : null;
                        if (textView23 != null) {
                            textView23.setVisibility(0);
                        }
                        // The pattern gives day/month/year with two-digit day and month, so 5
                        // March 2024 prints as 05/03/2024. Format.format accepts a Date or a
                        // Number of epoch milliseconds and throws IllegalArgumentException for
                        // other types.
                        Format simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                        AudioItemBinding audioItemBinding6 = purchaseStatusDialog.binding;
                        TextView textView24 = audioItemBinding6 != null ? (TextView) audioItemBinding6.dateText : null;
                        if (textView24 != null) {
                            textView24.setText(simpleDateFormat.format(purchaseStatusDialog.purchaseTime));
                        }
                    }
                    AudioItemBinding audioItemBinding7 = purchaseStatusDialog.binding;
                    TextView textView25 = audioItemBinding7 != null ? (TextView) audioItemBinding7.productText : null;
                    if (textView25 != null) {
                        // productName is applied without a null check; TextView shows null as
                        // empty text.
                        textView25.setText(purchaseStatusDialog.productName);
                    }
                    // A non-null orderId shows the order-id label again even for a Pending
                    // purchase, and its text is filled in. When orderId is null, the label keeps
                    // whatever the status check set.
                    if (purchaseStatusDialog.orderId != null) {
                        AudioItemBinding audioItemBinding8 = purchaseStatusDialog.binding;
                        TextView textView26 = audioItemBinding8 != null ? (TextView) audioItemBinding8.orderIdLabel : null;
                        if (textView26 != null) {
                            textView26.setVisibility(0);
                        }
                        AudioItemBinding audioItemBinding9 = purchaseStatusDialog.binding;
                        TextView textView27 = audioItemBinding9 != null ? (TextView) audioItemBinding9.orderIdText : null;
                        if (textView27 != null) {
                            textView27.setText(purchaseStatusDialog.orderId);
                        }
                    }
                    AudioItemBinding audioItemBinding10 = purchaseStatusDialog.binding;
                    TextView textView28 = audioItemBinding10 != null ? (TextView) audioItemBinding10.statusText : null;
                    if (textView28 != null) {
                        // The status text shows purchaseStatus exactly as stored, with the same
                        // casing that the Pending check compared.
                        textView28.setText(purchaseStatusDialog.purchaseStatus);
                    }
                    AudioItemBinding audioItemBinding11 = purchaseStatusDialog.binding;
                    if (audioItemBinding11 != null) {
                        ((TextView) audioItemBinding11.actionButton).setOnClickListener(new ViewClickHandler(purchaseStatusDialog, 4));
                    }
                    return unit;
                case 5:
                    CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    WhatsappStatusAlertDialog whatsappStatusAlertDialog = (WhatsappStatusAlertDialog) obj2;
                    int i4 = WhatsappStatusAlertDialog.DEFAULT_CODE;
                    // The string is checked non-null so it can be passed as the dialog's message
                    // argument.
                    String string3 = whatsappStatusAlertDialog.getString(R.string.select_whatsapp_folder);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    // Builds a new info dialog on each run, so running this twice shows two
                    // dialogs.
                    InfoDialogFragment infoDialogFragmentCreateInfoDialog = InCallController.createInfoDialog("OK", null, string3, "Select Folder", true, 12);
                    // The cancel and positive callbacks are both bound to this activity. The
                    // cancel callback also receives the dialog instance.
                    infoDialogFragmentCreateInfoDialog.setOnCancel(new androidx.fragment.app.n_2(5, infoDialogFragmentCreateInfoDialog, whatsappStatusAlertDialog));
                    infoDialogFragmentCreateInfoDialog.setOnPositive((kotlin.jvm.functions.Function0) new androidx.lifecycle.DispatchFunction(whatsappStatusAlertDialog, 5));
                    // Shown under a fixed tag through the activity's fragment manager. Committing
                    // after the activity's state is saved throws IllegalStateException, so this
                    // must run while the activity is active.
                    infoDialogFragmentCreateInfoDialog.show(whatsappStatusAlertDialog.getSupportFragmentManager(), "WhatsappStatus");
                    return unit;
                // prepareVideos runs on whatever thread launched this coroutine, and routing is
                // then posted to the UI thread. If prepareVideos throws, the exception is printed
                // and SplashRouter is still posted, so the splash screen moves on.
                case 6:
                    Splashscreen splashscreen = (Splashscreen) obj2;
                    CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // This check sits outside the inner try, so a failed Result escapes without
                    // printing or posting SplashRouter, unlike a failure from prepareVideos.
                    ResultKt.throwOnFailure(obj);
                    try {
                        // Uses the application context rather than the activity, so the
                        // preparation does not hold the activity itself.
                        UriPathResolver.prepareVideos(splashscreen.getApplicationContext());
                        splashscreen.runOnUiThread(new SplashRouter(splashscreen, 2));
                    } catch (Exception e) {
                        e.printStackTrace();
                        splashscreen.runOnUiThread(new SplashRouter(splashscreen, 2));
                    }
                    return unit;
                case 7:
                    CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // call() may throw a checked Exception. The outer catch passes it on
                    // unchanged, so awaiting callers see the original exception type.
                    return ((Callable) obj2).call();
                case 8:
                    CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    VideoGalleryFragment videoGalleryFragment = (VideoGalleryFragment) obj2;
                    // Observes only when both the view model and its pagedList exist; otherwise
                    // the branch does nothing.
                    PagedListViewModel pagedListViewModel = videoGalleryFragment.galleryViewModel;
                    if (pagedListViewModel != null) {
                        LiveData liveData = pagedListViewModel.pagedList;
                        if (liveData != null) {
                            // getViewLifecycleOwner throws IllegalStateException when the fragment
                            // has no view, and LiveData.observe must run on the main thread. The
                            // observer is removed automatically when the view is destroyed. Each
                            // run registers a new observer object, so two runs deliver every
                            // update twice.
                            liveData.observe(videoGalleryFragment.getViewLifecycleOwner(), new LiveDataObserver(videoGalleryFragment, 11));
                        }
                    }
                    return unit;
                case 9:
                    CoroutineSingletons coroutineSingletons10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    GalleryFragment galleryFragment = (GalleryFragment) obj2;
                    PagedListViewModel pagedListViewModel2 = galleryFragment.viewModel;
                    if (pagedListViewModel2 != null) {
                        LiveData liveData2 = pagedListViewModel2.pagedList;
                        if (liveData2 != null) {
                            // Same rules as kind 8: it needs the fragment's view to exist, it must
                            // run on the main thread, and each run adds another observer tied to
                            // the view lifecycle.
                            liveData2.observe(galleryFragment.getViewLifecycleOwner(), new LiveDataObserver(galleryFragment, 12));
                        }
                    }
                    return unit;
                default:
                    CoroutineSingletons coroutineSingletons11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    WhatsappStatusFragment whatsappStatusFragment = (WhatsappStatusFragment) obj2;
                    // Checking getView first means getViewLifecycleOwner below is only called
                    // while a view exists, so a run after the view is destroyed does nothing
                    // instead of throwing.
                    View view = whatsappStatusFragment.getView();
                    if (view != null) {
                        PagedListViewModel pagedListViewModel3 = whatsappStatusFragment.viewModel;
                        if (pagedListViewModel3 != null) {
                            LiveData liveData3 = pagedListViewModel3.pagedList;
                            if (liveData3 != null) {
                                LifecycleOwner viewLifecycleOwner = whatsappStatusFragment.getViewLifecycleOwner();
                                DispatchLambda dispatchLambda = new DispatchLambda(whatsappStatusFragment, 21);
                                // The lambda built from the fragment with argument 21 is wrapped
                                // by FunctionObserver with argument 5 before being registered. As
                                // in kinds 8 and 9, it is removed when the view lifecycle ends.
                                liveData3.observe(viewLifecycleOwner, new FunctionObserver(dispatchLambda, 5));
                            }
                        }
                    }
                    return unit;
            }
        } catch (Throwable th) {
            // rethrowUndeclared never returns. Writing it as a throw expression lets Java accept
            // this path without a return value.
            throw rethrowUndeclared(th);
        }
    }

    // Rethrows checked exceptions (e.g. from Callable.call) without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUndeclared(Throwable th) throws T {
        // The cast to T is unchecked and erased, so no cast happens at runtime and th is thrown
        // with its original type and stack trace.
        throw (T) th;
    }
}
