/*
 * Carries out one of many small jobs, picked by taskType, on a target whose expected type differs
 * from job to job. The jobs include a Room invalidation pass that notifies observers, a playback
 * position push, a worker loop that drains an OkHttp task queue, and UI steps for camera, editor,
 * home, media library, video player, scan preview and crop screens. The constructor only stores
 * its two fields, and run() casts target without checks, so each caller must pair a taskType with
 * the matching target type or get a ClassCastException. Some jobs post further runners: case 25
 * posts a new case 24, case 13 reposts the player's shared runner, and case 15 resubmits this
 * runner when a task fails.
 */
package app.dispatch3;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.ParseException;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.dialpadview.DialpadKeyButton;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.ui.ActVideoTrimmerCopy;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.TrimVideoOptions;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.VideoTrimmerView;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.CameraScreen;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.HomeScreen;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.ImageLibrary;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.VideoLibrary;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.VideoPlayer;
import com.scanlibrary.PolygonView;
import com.scanlibrary.ScanActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.collections.SetsKt;

import app.editor.events.DampedCosineInterpolator;
import app.editor.events.DelayedAnimationListener;
import app.editor.events.DelayedStartAnimationListener;
import app.editor.events.HomeAnimationListener;
import app.editor.events.PreparedListener;
import app.editor.events.VideoPlayerClickListener;
import app.editor.events.VideoRecordActivity;
import app.callback.CallbackAdapter;
import app.media2.TimeUtils;
import videolist.TaskRunnable;
import app.ringtone.editor.EditorOptionsSheet;
import app.editor.actions.ActionRunnable;
import model.MediaItem;
import player.PlaybackMonitor;
import voicemail.SelectionTracker;

import app.dispatch3.i_2;
import app.dispatch3.l_2;
import q.j1_2;
import okhttp3.internal.concurrent.TaskLoggerKt;

/**
 * One instance is one job. Fields are final, so a runner that is posted again, as in cases 13 and
 * 15, repeats the same job on the same target.
 */
public final class TaskRunner implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 28 have their own cases, and every other value
     * falls through to the default crop setup.
     */
    public final int taskType;
    /**
     * Its runtime type must match what the chosen case casts it to. Case 24, for example, expects
     * another TaskRunner, while case 0 expects an l_2.
     */
    public final Object target;

    /**
     * Does no work; nothing happens until run() is called, usually by a Handler, an executor or
     * runOnUiThread.
     */
    public TaskRunner(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }


    /**
     * Reads the position under monitor.lock, then reports it outside the lock. It returns without
     * reporting when output or the tracker is null.
     */
    private void updateProgress() {
        PlaybackMonitor monitor = (PlaybackMonitor) target;
        final int currentPosition;
        // The null check on output and the read of the player position happen under the same lock.
        // The controller call is made only after the block is left, so that work runs without
        // holding the lock.
        synchronized (monitor.lock) {
            PlaybackMonitor monitor2 = (PlaybackMonitor) target;
            if (monitor2.output != null) {
                SelectionTracker faceEditor = monitor2.controller.tracker;
                if (faceEditor == null) return;

                // The player is queried only once it is prepared and present. Otherwise the
                // controller is told 0, so an unprepared player shows as the start of the media.
                if (faceEditor.prepared && faceEditor.mediaPlayer != null) {
                    currentPosition = faceEditor.mediaPlayer.getCurrentPosition();
                } else {
                    currentPosition = 0;
                }

            } else {
                return;
            }
        }


        PlaybackMonitor monitor3 = (PlaybackMonitor) target;
        // The position is handed on together with the monitor's outputId.
        monitor3.controller.updatePosition(currentPosition, monitor3.outputId);
    }

    /** OkHttp's private TaskRunner.runTask, reached by reflection; its own throwable is rethrown as is. */
    private static void runTask(okhttp3.internal.concurrent.TaskRunner runner, okhttp3.internal.concurrent.Task task) {
        // The method is looked up and made accessible again on every call; nothing is cached
        // between tasks.
        try {
            java.lang.reflect.Method method = okhttp3.internal.concurrent.TaskRunner.class.getDeclaredMethod("runTask", okhttp3.internal.concurrent.Task.class);
            method.setAccessible(true);
            method.invoke(runner, task);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // This unwraps the reflective wrapper so the task's own exception, checked or not,
            // reaches drainQueue unchanged. rethrow never returns; the throw keyword only
            // satisfies the compiler.
            throw TaskRunner.<RuntimeException>rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            // Failure to find or open the method is reported as IllegalStateException rather than
            // as a task failure.
            throw new IllegalStateException(e);
        }
    }

    /** OkHttp's task log line (its own log function is private; taskLog checks FINE first). */
    private static void log(Logger logger, okhttp3.internal.concurrent.Task task, okhttp3.internal.concurrent.TaskQueue queue, String message) {
        TaskLoggerKt.taskLog(task, queue, () -> message);
    }

    /**
     * The unchecked cast is erased at run time, so any Throwable passes through without a throws
     * clause. Declaring the return type as T lets callers write `throw rethrow(...)`.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Acts as a worker loop. It takes tasks one at a time until awaitTaskToRun returns null, and
     * times each run when FINE logging is on. If a task throws, this runner is handed back to the
     * backend before the exception ends the loop, so another thread carries on draining.
     */
    private void drainQueue() {

        while (true) {
            okhttp3.internal.concurrent.TaskRunner runner = (okhttp3.internal.concurrent.TaskRunner) target;
            okhttp3.internal.concurrent.Task taskImpl;
            // The next task is taken while holding the runner's monitor, the same monitor the
            // failure path holds when it resubmits.
            synchronized (runner) {
                taskImpl = runner.awaitTaskToRun();
            }

            // A null task means there is nothing left for this worker, so the thread's run ends
            // here.
            if (taskImpl == null) {
                return;
            }


            Logger logger = okhttp3.internal.concurrent.TaskRunner.Companion.getLogger();
            okhttp3.internal.concurrent.TaskQueue queue = taskImpl.getQueue$okhttp();
            yo.k.c(queue);
            okhttp3.internal.concurrent.TaskRunner cooperativeSchedulerImpl = (okhttp3.internal.concurrent.TaskRunner) target;
            boolean isLoggable = logger.isLoggable(Level.FINE);
            // The value -1 is never used for a duration. Every duration is computed only when
            // isLoggable is true, and in that case nanoTime has been set on the line below.
            long nanoTime = -1;

            if (isLoggable) {
                nanoTime = System.nanoTime();
                log(logger, taskImpl, queue, "starting");
            }

            try {
                runTask(cooperativeSchedulerImpl, taskImpl);

            } catch (Throwable th) {
                // Resubmitting before rethrowing keeps the queue served, since this thread leaves
                // the loop with the exception.
                try {
                    synchronized (cooperativeSchedulerImpl) {
                        cooperativeSchedulerImpl.getBackend().execute(this);
                    }
                    throw th;
                } finally {

                    // The failure line is still logged with the elapsed time. For example,
                    // starting at 1,000,000 ns and failing at 3,500,000 ns passes 2,500,000 to
                    // formatDuration.
                    if (isLoggable) {
                        String str = "failed a run in ";
                        long nanoTime2 = System.nanoTime();
                        String n2 = TaskLoggerKt.formatDuration(nanoTime2 - nanoTime);
                        log(logger, taskImpl, queue, str.concat(n2));
                    }

                }

            }
            // This is reached only when runTask returned normally, because the catch block always
            // rethrows.
            if (isLoggable) {
                String str2 = "finished run in ";
                long nanoTime3 = System.nanoTime();
                String n3 = TaskLoggerKt.formatDuration(nanoTime3 - nanoTime);
                log(logger, taskImpl, queue, str2.concat(n3));
            }

        }

    }


    /**
     * Collects the first column of every row flagged invalidated = 1 into a set, closing the
     * cursor on both paths. When the set is non-empty it also runs the statement held in h. Case 0
     * calls this inside a transaction.
     */
    public Set queryInvalidatedTables() {
        l_2 service = (l_2) target;
        kotlin.collections.builders.SetBuilder invalidatedIds = new kotlin.collections.builders.SetBuilder();
        androidx.sqlite.db.SimpleSQLiteQuery query = new androidx.sqlite.db.SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;");
        Cursor cursor = service.a.m(query);

        try {
            while (cursor.moveToNext()) {
                // Column 0 is read as an int. Rows holding 2, 5 and 2 give the set {2, 5}, because
                // duplicates collapse.
                int i2 = cursor.getInt(0);
                invalidatedIds.add(i2);
            }
        } catch (Throwable th) {
            // On failure the cursor is closed with the original throwable, and closeFinally
            // attaches any close error to it as suppressed before it is rethrown. The normal path
            // closes the cursor below instead.
            try {
                throw th;
            } finally {
                kotlin.io.CloseableKt.closeFinally(cursor, th);
            }
        }

        cursor.close();
        Set result = invalidatedIds.build();
        // An empty result returns at once without touching h, so nothing is executed when no rows
        // were flagged.
        if (!result.isEmpty()) {
            // Once ids were found, h must be set. Otherwise IllegalStateException is thrown, which
            // case 0 catches, logs and treats as an empty set.
            if (((l_2) target).h == null) {
                throw new IllegalStateException("Required value was null.");
            }

            l_2 service2 = (l_2) target;
            androidx.sqlite.db.SupportSQLiteStatement statement = service2.h;

            if (statement == null) {
                throw new IllegalArgumentException("Required value was null.");
            }

            // This runs inside the caller's transaction, so it commits or rolls back together with
            // the read above.
            statement.executeUpdateDelete();
            return result;
        }


        return result;
    }

    @Override
    public final void run() {
        switch (taskType) {
            // Holds the read lock of service.a.i for the whole database step. It returns early
            // when c() is false, or when f was not true. compareAndSet switches f from true to
            // false, so of several runs started while f is true, only one gets past this point.
            case 0:

                l_2 service = (l_2) target;
                Lock lock = service.a.i.readLock();
                lock.lock();
                Set set;
                try {
                    l_2 service2 = (l_2) target;
                    if (!service2.c() || !service2.f.compareAndSet(true, false)) {
                        return;
                    }

                    // When the writable database already has an open transaction, this run does
                    // nothing. Note that f has already been cleared by this point.
                    if (((l_2) target).a.g().getWritableDatabase().inTransaction()) {
                        return;
                    }

                    androidx.sqlite.db.SupportSQLiteDatabase database = ((l_2) target).a.g().getWritableDatabase();
                    // setTransactionSuccessful is reached only if the query returns. If it throws,
                    // endTransaction rolls back the query and any statement it ran.
                    database.beginTransaction();

                    try {
                        set = queryInvalidatedTables();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }

                } catch (IllegalStateException exception) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception);
                    set = SetsKt.emptySet();
                } catch (SQLiteException exception2) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception2);
                    set = SetsKt.emptySet();
                } finally {
                    // The read lock is released on every path, including the two early returns
                    // inside the try.
                    lock.unlock();
                }

                if (!set.isEmpty()) {
                    l_2 service4 = (l_2) target;
                    // Observers are walked while holding k_2's own monitor. Each entry's value is
                    // cast to i_2 and given the same set, and the loop returns once the entries
                    // run out.
                    synchronized (service4.k_2) {
                        Iterator it = service4.k_2.iterator();
                        while (true) {
                            Iterator entries = it;
                            if (!entries.hasNext()) {
                                return;
                            }

                            Map.Entry entry = (Map.Entry) entries.next();
                            i_2 observer = (i_2) entry.getValue();
                            observer.a(set);
                        }

                    }

                }
                return;

            case 1:
                updateProgress();
                return;
            case 2:
                VideoTrimmerView.checkPlaybackEnd((VideoTrimmerView) target);
                return;
            case 3:
                // Calls a(true) and then invalidateSelf(), so the drawable is redrawn after that
                // call.
                l.FadingDrawableContainer drawable = (l.FadingDrawableContainer) target;
                drawable.a(true);
                drawable.invalidateSelf();
                return;
            case 4:

                // Ends the recording countdown. The record button starts blinking with a damped
                // cosine curve, and the timeline is shown.
                VideoRecordActivity.countdownText.setVisibility(View.GONE);

                DampedCosineInterpolator interpolator = new DampedCosineInterpolator(0.2, 20.0);

                // The target is cast to CameraScreen and used through its VideoRecordActivity
                // fields.
                VideoRecordActivity activity = (CameraScreen) target;
                activity.blinkAnimation.setInterpolator(interpolator);
                activity.videoTimeline.setVisibility(View.VISIBLE);

                if (activity.videoTimeline.ticker != null) {
                    activity.videoTimeline.ticker.start();
                }

                // The animator is built only once and reused by later runs. ValueAnimator repeat
                // mode 2 is REVERSE and count -1 is INFINITE, so the value runs 0 to 255 and back,
                // each leg lasting 500 ms, until it is stopped.
                if (activity.videoTimeline.animator == null) {
                    activity.videoTimeline.animator = ValueAnimator.ofInt(0, 255);
                    activity.videoTimeline.animator.addUpdateListener(activity.videoTimeline.updateListener);
                    activity.videoTimeline.animator.setDuration(500L);
                    activity.videoTimeline.animator.setRepeatMode(2);
                    activity.videoTimeline.animator.setRepeatCount(-1);
                }

                activity.videoTimeline.animator.start();
                activity.recordButton.startAnimation(activity.blinkAnimation);
                // Controls are hidden only after the timeline and blink animations have started.
                VideoRecordActivity.setControlsHidden(true);
                return;
            case 5:
                // Uses the static sourceView's current size. If that view has not been laid out
                // yet, both values are 0 and the frame collapses.
                int xc = EditorScreen.sourceView.getWidth();
                int yc = EditorScreen.sourceView.getHeight();

                // The video frame is set to exactly the source size and centered. requestLayout
                // and invalidate make the change show on the next pass.
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(xc, yc);

                layoutParams3.gravity = Gravity.CENTER;
                PreparedListener preparedListener = (PreparedListener) target;
                ((EditorScreen) preparedListener.target).videoFrame.setLayoutParams(layoutParams3);
                ((EditorScreen) preparedListener.target).videoFrame.requestLayout();
                ((EditorScreen) preparedListener.target).videoFrame.invalidate();
                return;
            case 6:
                // Swaps the loading views for the editor and bottom bar. Both loading views are
                // hidden before the editor views are shown.
                CallbackAdapter adapter = (CallbackAdapter) target;
                ((EditorScreen) adapter.target).loadingLayout.setVisibility(View.GONE);
                ((EditorScreen) adapter.target).loadingText.setVisibility(View.GONE);
                ((EditorScreen) adapter.target).editorLayout.setVisibility(View.VISIBLE);
                ((EditorScreen) adapter.target).bottomBar.setVisibility(View.VISIBLE);


                return;
            case 7:

                HomeAnimationListener homeAnimationListener = (HomeAnimationListener) target;
                HomeScreen homeScreen = homeAnimationListener.screen;
                homeScreen.mode = "Camera";
                homeScreen.isPending = false;
                // The camera path asks for the camera and microphone (launchTargetScreen's last branch).
                homeScreen.permissions = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"};
                homeScreen.launchTargetScreen();
                return;
            case 8:
                HomeAnimationListener homeAnimationListener1 = (HomeAnimationListener) target;
                HomeScreen homeScreen1 = homeAnimationListener1.screen;
                // Editor mode does not set permissions here; it goes through
                // requestStoragePermission with isPending false.
                homeScreen1.mode = "Editor";
                homeScreen1.isPending = false;

                HomeScreen.requestStoragePermission(homeAnimationListener1.screen);
                return;

            case 9:

                HomeAnimationListener homeAnimationListener6 = (HomeAnimationListener) target;
                HomeScreen homeScreen3 = homeAnimationListener6.screen;
                homeScreen3.mode = "Trim";

                // Trim is the only home action among these that sets isPending to true before
                // asking for storage.
                homeScreen3.isPending = true;
                HomeScreen.requestStoragePermission(homeAnimationListener6.screen);
                return;
            case 10:

                HomeAnimationListener homeAnimationListener7 = (HomeAnimationListener) target;
                HomeScreen homeScreen4 = homeAnimationListener7.screen;
                homeScreen4.mode = "MovieMaker";
                homeScreen4.isPending = false;
                // Once the "dialog_openable_movie_maker" flag in the "PREF" preferences is true,
                // the options sheet is skipped and the target screen opens directly.
                if (homeScreen4.getSharedPreferences("PREF", 0).getBoolean("dialog_openable_movie_maker", false)) {
                    homeScreen4.launchTargetScreen();
                    return;
                }

                // The static editorMode is assigned before the sheet is created and shown under
                // the tag "vb.s".
                EditorOptionsSheet.editorMode = homeScreen4.mode;
                homeScreen4.infoDialog = new EditorOptionsSheet();

                homeScreen4.infoDialog.show(homeScreen4.getSupportFragmentManager(), "vb.s");
                return;
            case 11:

                DelayedAnimationListener delayedAnimationListener = (DelayedAnimationListener) target;
                ImageLibrary mediaLibraryActivity = (ImageLibrary) delayedAnimationListener.target.target;
                // The mode field of the listener is used as the index of the tapped item in items.
                int i2 = delayedAnimationListener.mode;

                // Selecting is capped at 10 and deselecting is always allowed. With selectedCount
                // at 10, tapping an unselected item only shows the limit toast. Tapping a selected
                // item clears it and drops the count to 9.
                if (!((MediaItem) mediaLibraryActivity.items.get(i2)).selected && mediaLibraryActivity.selectedCount >= 10) {
                    Toast.makeText(mediaLibraryActivity.getApplicationContext(), String.format(mediaLibraryActivity.getString(R.string.limit_exceeded), 10), Toast.LENGTH_SHORT).show();


                } else {

                    // Flips the item's flag and moves selectedCount by one in the same direction,
                    // so the count follows the number of flagged items.
                    boolean isChecked = !((MediaItem) mediaLibraryActivity.items.get(i2)).selected;
                    ((MediaItem) mediaLibraryActivity.items.get(i2)).selected = isChecked;
                    if (isChecked) {
                        mediaLibraryActivity.selectedCount++;
                    } else {
                        mediaLibraryActivity.selectedCount--;
                    }
                    mediaLibraryActivity.gridAdapter.notifyDataSetChanged();
                    // The bar text uses the size of getSelectedItems(), not selectedCount. With at
                    // least one item, the count bar and next button replace the back bar.
                    ArrayList<MediaItem> arrayList = mediaLibraryActivity.getSelectedItems();
                    if (arrayList.size() > 0) {
                        mediaLibraryActivity.countLayout.setVisibility(View.VISIBLE);
                        mediaLibraryActivity.backLayout.setVisibility(View.GONE);
                        mediaLibraryActivity.countText.setText(arrayList.size() + " Photos Selected");
                        mediaLibraryActivity.nextButton.setVisibility(View.VISIBLE);
                        return;
                    }

                    // With nothing selected, the text still reads "0 Photos Selected" but its
                    // layout is hidden and the back bar returns.
                    mediaLibraryActivity.countText.setText(arrayList.size() + " Photos Selected");
                    mediaLibraryActivity.countLayout.setVisibility(View.GONE);
                    mediaLibraryActivity.backLayout.setVisibility(View.VISIBLE);
                    mediaLibraryActivity.nextButton.setVisibility(View.GONE);
                    return;
                }
                return;
            case 12:

                DelayedStartAnimationListener delayedStartAnimationListener = (DelayedStartAnimationListener) target;
                CallbackAdapter callbackAdapter = delayedStartAnimationListener.listener;
                ActionRunnable actionRunnable = delayedStartAnimationListener.task;

                String str = actionRunnable.path;
                long length = new File(str).length();
                // Opens the trimmer only for files of at least 1024 bytes whose duration, read as
                // milliseconds, is at least 5 seconds. A missing file has length 0 and gets the
                // toast. A duration of "4999" truncates to 4 seconds and also gets the toast,
                // while "5000" passes.
                if ((length / 1024 > 0) && TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(actionRunnable.duration)) >= 5) {

                    VideoLibrary videosFolderActivity = (VideoLibrary) callbackAdapter.target;
                    int i3 = VideoLibrary.LOADER_ID;
                    Context applicationContext = videosFolderActivity.getApplicationContext();
                    // The trimmer receives the path, the library's two flags and options with
                    // trimType 1.
                    Intent intent = new Intent(applicationContext, ActVideoTrimmerCopy.class);
                    intent.putExtra("trim_video_uri", actionRunnable.path);
                    TrimVideoOptions trimVideoOptions = new TrimVideoOptions();
                    trimVideoOptions.trimType = 1;
                    intent.putExtra("isFromCamera", videosFolderActivity.isFromCamera);
                    intent.putExtra("isOnlyTrim", videosFolderActivity.isOnlyTrim);
                    intent.putExtra("trim_video_option", trimVideoOptions);
                    videosFolderActivity.startActivity(intent);
                    // The library finishes after starting the trimmer, so the trimmer does not
                    // return to it.
                    videosFolderActivity.finish();
                } else {
                    Toast.makeText((VideoLibrary) callbackAdapter.target, R.string.video_duration_msg, Toast.LENGTH_SHORT).show();
                    return;
                }


                return;
            case 13:

                // Steps the seek bar while the video plays by posting the player's own shared
                // runner every 200 ms. Using that shared instance lets removeCallbacks cancel a
                // pending step.
                VideoPlayer videoPlayer = (VideoPlayer) target;
                TaskRunner dialer_CallLogActivityRunnable = videoPlayer.taskRunner;
                Handler handler = videoPlayer.handler;
                if (videoPlayer.videoView.isPlaying()) {
                    int currentPos = videoPlayer.videoView.getCurrentPosition();
                    videoPlayer.seekBar.setProgress(currentPos);
                    try {
                        videoPlayer.leftPointer.setText(TimeUtils.formatDuration(currentPos));
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                    // A position of 0 while playing resets the label to "00:00" and stops the
                    // updates instead of reposting.
                    if (currentPos == 0) {
                        videoPlayer.seekBar.setProgress(0);
                        videoPlayer.leftPointer.setText("00:00");
                        handler.removeCallbacks(dialer_CallLogActivityRunnable);
                        return;
                    }

                    handler.postDelayed(dialer_CallLogActivityRunnable, 200L);
                    return;
                }
                // Once playback stops, the bar and label go back to zero and any pending step is
                // removed, which ends the cycle.
                videoPlayer.seekBar.setProgress(0);
                try {
                    videoPlayer.leftPointer.setText(TimeUtils.formatDuration(0));
                } catch (ParseException e3) {
                    e3.printStackTrace();
                }
                handler.removeCallbacks(dialer_CallLogActivityRunnable);
                return;
            case 14:

                ((VideoPlayerClickListener) target).player.playVideoButton.setVisibility(View.GONE);
                return;
            case 15:
                drainQueue();
                return;
            case 16:

                DialpadKeyButton dialpadKeyButton = (DialpadKeyButton) target;
                // Starts the long-hover state first, then announces the button's long-hover
                // description to accessibility services.
                DialpadKeyButton.startLongHover(dialpadKeyButton);
                dialpadKeyButton.announceForAccessibility(dialpadKeyButton.longHoverContentDescription);
                return;
            case 17:

                ((ms.r_2) ((m3.c_2) target).c).k();
                return;
            case 18:

                // Runs until interrupted. remove() blocks until a reference is enqueued, and each one is
                // passed to d(). An interrupt re-sets the thread's interrupt flag and ends the loop.
                m3.ActiveResources referenceCleaner = (m3.ActiveResources) target;
                while (true) {
                    try {
                        p4.a_2 reference = (p4.a_2) ((ReferenceQueue) referenceCleaner.c).remove();
                        referenceCleaner.d(reference);
                    } catch (InterruptedException e4) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            // E is set to null before drawableStateChanged, so the state refresh runs with it
            // cleared.
            case 19:

                j1_2 appCompatView = (j1_2) target;
                appCompatView.E = null;
                appCompatView.drawableStateChanged();
                return;
            case 20:


                ((Toolbar) target).showOverflowMenu();
                return;
            case 21:

                ql.QueuedTask backgroundTaskQueue = (ql.QueuedTask) target;
                // c holds 3 while a(...) runs on field a and is set to 4 only after it returns. If
                // a throws, c stays at 3.
                backgroundTaskQueue.c = 3;
                ql.QueuedTask.a(backgroundTaskQueue, backgroundTaskQueue.a);
                backgroundTaskQueue.c = 4;
                return;
            case 22:

                // A runner already flagged by the crash shield is skipped, and any throwable from
                // the step goes to the shield rather than up the stack.
                if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(this)) {
                    return;
                }
                try {
                    re.StepCounter counter = (re.StepCounter) target;
                    // Calls a with b plus one. For example, when b is 4 the argument is 5.
                    counter.a(counter.b + 1);
                    return;
                } catch (Throwable th) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, this);
                    return;
                }
            case 23:

                TaskRunnable taskRunnable = (TaskRunnable) target;

                ((scan.ScanButtonListener) taskRunnable.target).fragment.imageView.setImageBitmap(((scan.ScanButtonListener) taskRunnable.target).fragment.transformed);
                ((scan.ScanButtonListener) taskRunnable.target).fragment.finishProcessing();

                return;

            case 24:

                // Here target is the runner built in case 25, so outer.target is its ScanButtonListener.
                TaskRunner outer = (TaskRunner) target;
                ((scan.ScanButtonListener) outer.target).fragment.finishProcessing();
                ((scan.ScanButtonListener) outer.target).fragment.getActivity().finish();

                return;


            case 25:
                // Runs off the UI thread and hands the UI work to case 24. It prefers the
                // transformed image for the result and falls back to the original when transformed
                // is null.
                scan.ScanPreviewFragment merg = ((scan.ScanButtonListener) target).fragment;
                try {
                    Intent data = new Intent();
                    if (merg.transformed != null) {
                        data.putExtra("scannedResult", com.scanlibrary.Utils.getUri(merg.getActivity(), merg.transformed));
                    } else {
                        data.putExtra("scannedResult", com.scanlibrary.Utils.getUri(merg.getActivity(), merg.original));
                    }

                    // A result code of -1 is Activity.RESULT_OK, and it is set only once the image
                    // Uri has been written.
                    merg.getActivity().setResult(-1, data);
                    // The original bitmap is recycled after its Uri is written, so nothing may
                    // draw it afterwards. System.gc() is only a hint to the runtime.
                    merg.original.recycle();
                    System.gc();
                    // The new runner's target is this runner, which case 24 uses to reach the same
                    // ScanButtonListener on the UI thread. If writing the image fails, case 24 is still
                    // posted, without a result set; any other failure is only printed.
                    merg.getActivity().runOnUiThread(new TaskRunner(this, 24));
                } catch (IOException e) {
                    e.printStackTrace();
                    merg.getActivity().runOnUiThread(new TaskRunner(this, 24));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                return;


            case 26:
                TaskRunnable taskRunnable5 = (TaskRunnable) target;

                ((scan.ScanButtonListener) taskRunnable5.target).fragment.imageView.setImageBitmap(((scan.ScanButtonListener) taskRunnable5.target).fragment.transformed);
                ((scan.ScanButtonListener) taskRunnable5.target).fragment.finishProcessing();
                return;

            case 27:

                TaskRunnable taskRunnable6 = (TaskRunnable) target;
                ((scan.ScanButtonListener) taskRunnable6.target).fragment.imageView.setImageBitmap(((scan.ScanButtonListener) taskRunnable6.target).fragment.transformed);
                ((scan.ScanButtonListener) taskRunnable6.target).fragment.finishProcessing();
                return;

            case 28:

                TaskRunnable originalRunnable = (TaskRunnable) target;

                ((scan.ScanButtonListener) originalRunnable.target).fragment.imageView.setImageBitmap(((scan.ScanButtonListener) originalRunnable.target).fragment.original);
                ((scan.ScanButtonListener) originalRunnable.target).fragment.finishProcessing();
                return;


            default:
                rm.ScanCropFragment cropFragment = (rm.ScanCropFragment) target;
                // The image arrives as a Uri under the "selectedBitmap" argument. It is decoded,
                // and the entry is then deleted from the content resolver.
                Uri imageUri = (Uri) cropFragment.getArguments().getParcelable("selectedBitmap"); // Get the URI from arguments

                try {
                    cropFragment.z = MediaStore.Images.Media.getBitmap(cropFragment.getActivity().getContentResolver(), imageUri);
                    cropFragment.getActivity().getContentResolver().delete(imageUri, null, null);
                } catch (IOException e) {
                    e.printStackTrace();
                    cropFragment.z = null;
                }

                if (cropFragment.z != null) {
                    int frameWidth = cropFragment.b.getWidth();
                    int frameHeight = cropFragment.b.getHeight();
                    Matrix matrix = new Matrix();
                    RectF srcBounds = new RectF(0f, 0f, cropFragment.z.getWidth(), cropFragment.z.getHeight());
                    RectF dstBounds = new RectF(0f, 0f, frameWidth, frameHeight);
                    // CENTER keeps the aspect ratio and fits the whole image inside frame b. A
                    // 4000×3000 image in a 1000×1000 frame scales by 0.25 to 1000×750.
                    matrix.setRectToRect(srcBounds, dstBounds, Matrix.ScaleToFit.CENTER);
                    Bitmap resizedBitmap = Bitmap.createBitmap(cropFragment.z, 0, 0, cropFragment.z.getWidth(), cropFragment.z.getHeight(), matrix, true);
                    cropFragment.a.setImageBitmap(resizedBitmap);
                    // The bitmap is read back from the image view's drawable, so getPoints works
                    // in the scaled bitmap's coordinates, not the decoded one's.
                    Bitmap tempBitmap = ((BitmapDrawable) cropFragment.a.getDrawable()).getBitmap();


                    float[] points = ((ScanActivity) cropFragment.getActivity()).getPoints(tempBitmap);
                    // The array is split so that entries 0 to 3 are x values and entries 4 to 7
                    // are y values. Corner n is (points[n], points[n + 4]).
                    float f1 = points[0];
                    float f2 = points[1];
                    float f3 = points[2];
                    float f4 = points[3];
                    float f5 = points[4];
                    float f6 = points[5];
                    float f7 = points[6];
                    float f8 = points[7];

                    ArrayList<PointF> pointFS = new ArrayList<PointF>();
                    pointFS.add(new PointF(f1, f5));
                    pointFS.add(new PointF(f2, f6));
                    pointFS.add(new PointF(f3, f7));
                    pointFS.add(new PointF(f4, f8));

                    HashMap<Integer, PointF> pointFHashMap = PolygonView.getOrderedPoints(pointFS);

                    // If ordering does not give exactly four corners, the polygon falls back to
                    // the bitmap's own corners at keys 0 to 3: top-left, top-right, bottom-left
                    // and bottom-right.
                    if (pointFHashMap.size() != 4) {
                        pointFHashMap = new HashMap<>();
                        pointFHashMap.put(0, new PointF(0, 0));
                        pointFHashMap.put(1, new PointF(tempBitmap.getWidth(), 0));
                        pointFHashMap.put(2, new PointF(0, tempBitmap.getHeight()));
                        pointFHashMap.put(3, new PointF(tempBitmap.getWidth(), tempBitmap.getHeight()));
                    }
                    cropFragment.c.setPoints(pointFHashMap);

                    cropFragment.c.setVisibility(View.VISIBLE);

                    int padding = (int) cropFragment.getResources().getDimension(R.dimen.scanPadding);
                    // The polygon view is the bitmap size plus padding on each side, centered. A
                    // 1000×750 bitmap with a padding of 16 gives 1032×782.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(tempBitmap.getWidth() + 2 * padding, tempBitmap.getHeight() + 2 * padding);
                    layoutParams.gravity = Gravity.CENTER;
                    cropFragment.c.setLayoutParams(layoutParams);
                }
                return;

        }

    }


}
