/*
 * Runs one small deferred action per instance, picked by the integer kind and applied to the
 * target object, which each branch casts to the type it expects, so a kind paired with the wrong
 * target fails with ClassCastException. Some branches repost this same instance through
 * postOnAnimation or postDelayed and act as a repeating tick until a condition stops them. Others
 * run once, for example stopping a job service, flushing a LiveData pending value or closing a
 * bottom-sheet settle. One branch does blocking file and media work to write a video, then reports
 * to an editor screen and shuts down the executor held on its target.
 */
package app.task;

import android.animation.ValueAnimator;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.AnimationUtils;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.actions2.AnswerFragment;
import app.actions2.InCallPresenter;
import app.actions2.VideoCallPresenter;
import app.blocking.BlockedNumberContentObserver;
import app.util3.AppUtils;
import app.logging.Log2;
import app.content.ContentSource;
import app.holder2.PresenterRef;
import app.dispatch.MultiDispatchHandler;
import app.dispatch.SwitchableCallback;
import app.enums.EnumIndexMapper;
import app.executor.TaskExecutor;
import app.util.TimeFormatter;
import app.holder2.TaggedHolder;
import app.holder2.ValueHolder;
import app.incall.buttons.PagerController;
import app.incallscreen.InCallScreenFragment;
import app.logging.Log2;
import app.prefs.PreferenceStore;
import movie.MovieController;
import app.timeout.TimedOperation;
import app.ui2.AdResponseHandler;
import app.webview.feature.TaggedCallback;

import com.bumptech.glide.RequestManager;
import com.aldevan.solsavel.incallui.InCallActivity;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.remote.SubscribeNewResponseKt;
import com.aldevan.solsavel.ringtone.app.dialpad.DialpadFragment;
import com.aldevan.solsavel.ringtone.app.list.PhoneFavoriteListView;
import com.aldevan.solsavel.view.AudioVideoMerge;
import com.aldevan.solsavel.view.FacebookAdPopup;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.ui.ActVideoTrimmer;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.widget.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.aldevan.solsavel.voicemail.impl.scheduling.TaskSchedulerJobService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import androidx.customview.widget.ViewDragHelper;
import j.ToolbarActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import q.j1_2;
import app.ui3.ViewCompat;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Both fields are final, so every repost of an instance runs the same branch on the same target.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Its runtime type must match the cast in the branch that kind selects; nothing checks this
     * before the cast.
     */
    public final Object target;
    /**
     * Values 0 to 28 have their own cases; any other value falls to the default branch, the
     * trimmer seekbar tick.
     */
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case ends in return or throw, so no branch falls through into the next.
        switch (this.kind) {
            case 0:
                ((a2.d_2) this.target).h0();
                return;
            case 1: {
                // The stored view group is passed to its own focusableViewAvailable, so the group
                // itself is offered as focusable.
                ViewGroup list = ((a2.r_2) this.target).c;
                list.focusableViewAvailable(list);
                return;
            }
            case 2:
                ((a2.t_2) this.target).s();
                return;
            case 3: {
                // The job is stopped only when a job service is attached and the executor is not
                // cancelled; otherwise a warning is logged, so a duplicate post does no harm.
                Log2.info("VvmTaskExecutor", "Stopping service");
                TaskExecutor task = (TaskExecutor) target;
                if (((TaskSchedulerJobService) task.jobService) != null && !task.cancelled) {
                    task.stopJob(true);
                } else {
                    Log2.warn("VvmTaskExecutor", "Service already stopped");
                }
                return;
            }
            case 4: {
                Object obj;
                LiveData liveData = (LiveData) target;
                // The pending value is read and the slot reset together under the LiveData data
                // lock, so a concurrent post cannot be lost or applied twice; setValue then runs
                // outside the lock, and LiveData requires it on the main thread.
                synchronized (LibraryInternals.dataLock(liveData)) {
                    obj = LibraryInternals.pendingData(liveData);
                    LibraryInternals.resetPendingData(liveData);
                }
                LibraryInternals.setValue(liveData, obj);
                return;
            }
            case 5: {
                FragmentStateAdapter adapter = (FragmentStateAdapter) target;
                // The grace-period flag is cleared before the fragment collection pass runs.
                LibraryInternals.setInGracePeriod(adapter, false);
                LibraryInternals.gcFragments(adapter);
                return;
            }
            case 6: {
                final PagerController pagerController = (PagerController) target;
                final ViewPager viewPager = pagerController.viewPager;
                // getClass() on the adapter throws NullPointerException when no pager adapter is
                // set, before the pager moves to page 0.
                pagerController.pagerAdapter.getClass();
                viewPager.setCurrentItem(0);
                return;
            }
            case 7: {
                // Auto-scroll tick: when H is false nothing happens; otherwise it either scrolls
                // and reposts itself for the next frame, or clears H and stops.
                c1.g_2 scrollHelper = (c1.g_2) target;
                j1_2 scrollTarget = scrollHelper.c;
                c1.a_2 scroller = scrollHelper.a;
                if (!scrollHelper.H) {
                    return;
                }
                // When F is set, the scroller timing restarts: e and f become the current
                // animation time, g of -1 means no stop time yet, and h is reset to 0.5.
                if (scrollHelper.F) {
                    scrollHelper.F = false;
                    scroller.e = AnimationUtils.currentAnimationTimeMillis();
                    scroller.g = -1L;
                    scroller.f = scroller.e;
                    scroller.h = 0.5f;
                }
                // Scrolling continues while no stop time is recorded (g <= 0) or the current time
                // is within g plus i milliseconds, and e() also returns true.
                if ((scroller.g <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scroller.g + ((long) scroller.i)) && scrollHelper.e()) {
                    // On the first scrolling tick a synthetic ACTION_CANCEL (action 3) goes to the
                    // target, ending its own touch handling so it does not compete with the
                    // auto-scroll.
                    if (scrollHelper.G) {
                        scrollHelper.G = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        scrollTarget.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    // f is zero only if the restart block never ran, so there is no start time to
                    // measure a delta from.
                    if (scroller.f != 0) {
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.a(currentAnimationTimeMillis);
                        long elapsed = currentAnimationTimeMillis - scroller.f;
                        scroller.f = currentAnimationTimeMillis;
                        // The delta uses 4v - 4v^2, which peaks at v = 0.5, times the elapsed
                        // milliseconds and d; for example v = 0.5, 16 ms elapsed and d = 2 give 1
                        // * 16 * 2 = 32 pixels.
                        scrollHelper.J.scrollListBy((int) (((-4.0f * value * value) + (value * 4.0f)) * ((float) elapsed) * scroller.d));
                        WeakHashMap weakHashMap = ViewCompat.a;
                        // Reposting this instance on the next animation frame keeps the loop
                        // running.
                        scrollTarget.postOnAnimation(this);
                        return;
                    }
                    throw new RuntimeException("Cannot compute scroll delta before calling start()");
                }
                // The loop ends here: H is cleared and no repost is made.
                scrollHelper.H = false;
                return;
            }
            case 8: {
                AudioVideoMerge audioVideoMerge = (AudioVideoMerge) target;
                // Changed audio and video progress values are copied into the last-seen fields,
                // and the tick repeats every 100 ms for as long as a handler exists.
                int currentPosition = audioVideoMerge.audioProgress;
                if (currentPosition != audioVideoMerge.lastAudioProgress) {
                    audioVideoMerge.lastAudioProgress = currentPosition;
                }
                int currentPosition2 = audioVideoMerge.videoProgress;
                if (currentPosition2 != audioVideoMerge.lastVideoProgress) {
                    audioVideoMerge.lastVideoProgress = currentPosition2;
                }
                Handler handler = audioVideoMerge.handler;
                if (handler != null) {
                    handler.postDelayed(this, 100L);
                    return;
                } else {
                    // A null handler means the Kotlin property was never initialised; the Kotlin
                    // helper throws UninitializedPropertyAccessException, so the throw null after
                    // it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("mHandler");
                    throw null;
                }
            }
            case 9: {
                FacebookAdPopup facebookAdPopup = (FacebookAdPopup) target;
                // The popup is marked as having requested an ad before the request is built.
                facebookAdPopup.adRequested = true;
                // The request runs on the RxJava IO scheduler and its result is observed on the
                // Android main thread, where AdResponseHandler in mode 1 applies it to the popup;
                // the subscription is kept in adDisposable.
                io.reactivex.Single request = ApiUtils.getSolsaVelApiService()
                        .getPerformanceAds("1.62", "API_KEY_PLACEHOLDER", "JSON", "GET_SOLSAVEL_SHOWADS",
                                new PreferenceStore(facebookAdPopup).getUserId(), "EndCallPopUp", "float-7030", "5.9.6")
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io());
                io.reactivex.Scheduler scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
                facebookAdPopup.adDisposable = SubscribeNewResponseKt.subscribeNewResponse(
                        request.observeOn(scheduler), new AdResponseHandler(facebookAdPopup, 1));
                // The next refresh is scheduled only while the network is available and a refresh
                // handler exists; otherwise the periodic refresh stops after this request.
                if (AppUtils.isNetworkAvailable(facebookAdPopup)) {
                    Handler refreshHandler = facebookAdPopup.refreshHandler;
                    if (refreshHandler != null) {
                        refreshHandler.postDelayed(this, facebookAdPopup.refreshDelay);
                    }
                }
                return;
            }
            case 10: {
                RequestManager requestManager = (RequestManager) target;
                // Adds the request manager as a listener on its own lifecycle.
                LibraryInternals.lifecycle(requestManager).addListener(requestManager);
                return;
            }
            case 11: {
                TimedOperation operation = (TimedOperation) target;
                // Only an operation not yet completed is finished, with reason "timeout", so a
                // timer that fires after completion does nothing.
                if (!operation.completed) {
                    operation.finish("timeout");
                }
                return;
            }
            case 12: {
                // Video job: opens the source path in b, reads its rotation and size, picks output
                // size and bitrate, runs the engine to the path in d, then reports to the editor
                // screen held in g and shuts down the executor in h.
                df.d_2 engine = new df.d_2();
                engine.f = new MultiDispatchHandler(this, 20);
                df.c_2 composer = (df.c_2) target;
                FileInputStream fileInputStream;
                try {
                    // If the source file cannot be opened, the editor's progress dialog is
                    // dismissed and the job returns at once.
                    fileInputStream = new FileInputStream(new File((String) composer.b));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    TaggedHolder taggedHolder = (TaggedHolder) composer.g;
                    if (taggedHolder != null) {
                        ((EditorScreen) taggedHolder.second).progressDialog.dismiss();
                    }
                    return;
                }
                try {
                    // The engine receives the descriptor of the opened stream rather than the
                    // path.
                    engine.a = fileInputStream.getFD();
                } catch (IOException e) {
                    e.printStackTrace();
                    TaggedHolder taggedHolder = (TaggedHolder) composer.g;
                    if (taggedHolder != null) {
                        ((EditorScreen) taggedHolder.second).progressDialog.dismiss();
                    }
                    return;
                }
                // Rotation of the source video; 0 when it cannot be read
                int rotation = 0;
                MediaMetadataRetriever mediaMetadataRetriever = null;
                // Any failure while reading the rotation is logged and leaves rotation at 0;
                // finally releases the retriever whether or not the read succeeded.
                try {
                    mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource((String) composer.b);
                    // A missing rotation value makes Integer.valueOf throw NumberFormatException,
                    // which the RuntimeException handler catches.
                    rotation = Integer.valueOf(mediaMetadataRetriever.extractMetadata(24));
                } catch (IllegalArgumentException e) {
                    Log.e("MediaMetadataRetriever", "getVideoRotation IllegalArgumentException");
                } catch (RuntimeException e) {
                    Log.e("MediaMetadataRetriever", "getVideoRotation RuntimeException");
                } catch (Exception e) {
                    Log.e("MediaMetadataRetriever", "getVideoRotation Exception");
                } finally {
                    if (mediaMetadataRetriever != null) {
                        try {
                            mediaMetadataRetriever.release();
                        } catch (RuntimeException | IOException e) {
                            Log.e("c", "Failed to release mediaMetadataRetriever.", e);
                        }
                    }
                }
                // Width and height of the source video
                Size size;
                MediaMetadataRetriever sizeRetriever = null;
                try {
                    // Width and height have no fallback: if either value is missing,
                    // Integer.valueOf throws and the exception leaves run() after finally releases
                    // the retriever.
                    sizeRetriever = new MediaMetadataRetriever();
                    sizeRetriever.setDataSource((String) composer.b);
                    size = new Size(Integer.valueOf(sizeRetriever.extractMetadata(18)), Integer.valueOf(sizeRetriever.extractMetadata(19)));
                } finally {
                    if (sizeRetriever != null) {
                        try {
                            sizeRetriever.release();
                        } catch (RuntimeException | IOException e) {
                            Log.e("c", "Failed to release mediaMetadataRetriever.", e);
                        }
                    }
                }
                // A default filter is created only when none was set on the composer.
                if (((ff.c_2) composer.e) == null) {
                    composer.e = new ff.c_2();
                }
                // The output size is derived only when unset; the rotation in degrees is compared
                // with the mapped value of each of the four candidates from
                // EnumIndexMapper.ordinals(4), falling back to candidate 1 when none match.
                if (((Size) composer.f) == null) {
                    int[] rotations = EnumIndexMapper.ordinals(4);
                    int length = rotations.length;
                    int index = 0;
                    int matchedRotation;
                    while (true) {
                        if (index >= length) {
                            matchedRotation = 1;
                            break;
                        }
                        matchedRotation = rotations[index];
                        if (rotation == com.google.android.gms.internal.ads.a_2.f(matchedRotation)) {
                            break;
                        }
                        index++;
                    }
                    // Rotated by 90 or 270 degrees: swap width and height
                    if (matchedRotation != 2 && matchedRotation != 4) {
                        // Other candidates keep the source size unchanged; with candidate 2 or 4 a
                        // 1920x1080 source becomes 1080x1920.
                        composer.f = size;
                    } else {
                        composer.f = new Size(size.getHeight(), size.getWidth());
                    }
                }
                size.getWidth();
                size.getHeight();
                ((Size) composer.f).getWidth();
                ((Size) composer.f).getHeight();
                try {
                    // A negative bitrate means unset and becomes width * height * 7.5; for example
                    // 1280x720 gives 921600 * 7.5 = 6912000.
                    if (composer.c < 0) {
                        composer.c = (int) (((Size) composer.f).getWidth() * 7.5d * ((Size) composer.f).getHeight());
                    }
                    String destPath = (String) composer.d;
                    Size outputSize = (Size) composer.f;
                    ff.c_2 filter = (ff.c_2) composer.e;
                    int bitrate = composer.c;
                    // The candidate is matched again here because the earlier loop runs only when
                    // the output size was unset.
                    int[] rotations = EnumIndexMapper.ordinals(4);
                    int length = rotations.length;
                    int index = 0;
                    int matchedRotation;
                    while (true) {
                        if (index >= length) {
                            matchedRotation = 1;
                            break;
                        }
                        matchedRotation = rotations[index];
                        if (rotation == com.google.android.gms.internal.ads.a_2.f(matchedRotation)) {
                            break;
                        }
                        index++;
                    }
                    // engine.a receives the destination path, output size, filter, bitrate,
                    // matched candidate and the unrotated source size.
                    engine.a(destPath, outputSize, filter, bitrate, matchedRotation, size);
                } catch (Exception e) {
                    // On any failure during encoding the dialog is dismissed and the executor shut
                    // down, with no completion callback.
                    e.printStackTrace();
                    TaggedHolder taggedHolder = (TaggedHolder) composer.g;
                    if (taggedHolder != null) {
                        ((EditorScreen) taggedHolder.second).progressDialog.dismiss();
                    }
                    ((ExecutorService) composer.h).shutdown();
                    return;
                }
                // On success the editor screen is marked done before its callback receives the
                // holder's first value together with true.
                TaggedHolder taggedHolder = (TaggedHolder) composer.g;
                if (taggedHolder != null) {
                    EditorScreen editorScreen = (EditorScreen) taggedHolder.second;
                    editorScreen.processingDone = true;
                    editorScreen.onVideoProcessed((String) taggedHolder.first, true);
                }
                ((ExecutorService) composer.h).shutdown();
                return;
            }
            case 13: {
                BlockedNumberContentObserver observer = (BlockedNumberContentObserver) target;
                // Queued callbacks are removed before unregistering, so a pending one cannot run
                // after the observer is detached.
                Log2.log(4, "BlockedNumberContentObserver.unregister", null);
                observer.handler.removeCallbacks(observer.pendingRunnable);
                observer.context.getContentResolver().unregisterContentObserver(observer);
                return;
            }
            case 14:
                try {
                    // The chain runs from the sheet listener to the presenter and then to the
                    // dialpad fragment's view; any null on the way skips the 200 ms vibration, and
                    // any exception, including a failed cast, is swallowed.
                    MultiDispatchHandler dispatchHandler = (MultiDispatchHandler) ((PresenterRef) ((app.sheet.SheetAnimatorListener) this.target).target).presenter;
                    View view = dispatchHandler == null ? null : ((DialpadFragment) dispatchHandler.target).getView();
                    Context context = view == null ? null : view.getContext();
                    if (context != null) {
                        Vibrator vibrator = (Vibrator) context.getSystemService("vibrator");
                        if (vibrator != null) {
                            vibrator.vibrate(200L);
                        }
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 15: {
                // The click is followed by jumpDrawablesToCurrentState, so the icon shows its
                // final drawable state at once without state animations.
                View endIconView = ((TextInputLayout) target).findViewById(com.google.android.material.R.id.text_input_end_icon);
                endIconView.performClick();
                endIconView.jumpDrawablesToCurrentState();
                return;
            }
            case 16:
                // State 0 is ViewDragHelper's idle state.
                LibraryInternals.setDragState((ViewDragHelper) target, 0);
                return;
            case 17: {
                g4.s_2 connection = (g4.s_2) target;
                // Both fields on f are reset before the BillingResult is recorded through k and
                // passed to a, so both calls run after the reset.
                connection.f.a = 0;
                connection.f.g = null;
                com.android.billingclient.api.BillingResult result = g4.v_2.l;
                connection.f.k(g4.t_2.a(24, 6, result));
                connection.a(result);
                return;
            }
            // Cases 18 to 20 differ only in the wrapper type around the controller; all three call
            // notifyChanged on that controller's content source.
            case 18:
                ((ContentSource) ((MovieController) ((SwitchableCallback) target).target).contentSource).notifyChanged();
                return;
            case 19:
                ((ContentSource) ((MovieController) ((MultiDispatchHandler) target).target).contentSource).notifyChanged();
                return;
            case 20:
                ((ContentSource) ((MovieController) ((TaggedCallback) target).target).contentSource).notifyChanged();
                return;
            case 21: {
                final bj.g_2 settlingTracker = (bj.g_2) target;
                // c is cleared before anything else, including the call to e on the repost path.
                settlingTracker.c = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settlingTracker.e;
                final ViewDragHelper dragHelper = LibraryInternals.dragHelper(bottomSheetBehavior);
                // While continueSettling(true) reports more movement, e is called again with
                // target state b; once settling stops, a sheet still in state 2 (STATE_SETTLING)
                // is set to b.
                if (!(dragHelper != null && dragHelper.continueSettling(true))) {
                    if (bottomSheetBehavior.getState() == 2) {
                        LibraryInternals.setStateInternal(bottomSheetBehavior, settlingTracker.b);
                        return;
                    }
                    return;
                }
                settlingTracker.e(settlingTracker.b);
                return;
            }
            case 22: {
                AnswerFragment answerFragment = (AnswerFragment) this.target;
                Context context2 = answerFragment.context;
                Fragment fragment = answerFragment.fragment;
                boolean sent = false;
                // Any failed check (accessibility off, no in-call fragment, no secondary view or
                // parent, screen not on) is logged and leaves sent false.
                if (!((AccessibilityManager) context2.getSystemService("accessibility")).isEnabled()) {
                    Log2.log(5, "CallCardPresenter.sendAccessibilityEvent", "accessibility is off");
                } else if (fragment == null) {
                    Log2.log(5, "CallCardPresenter.sendAccessibilityEvent", "incallscreen is null");
                } else {
                    Fragment secondaryFragment = ((InCallScreenFragment) fragment).getSecondaryFragment();
                    if (secondaryFragment.getView() == null || secondaryFragment.getView().getParent() == null) {
                        Log2.log(5, "CallCardPresenter.sendAccessibilityEvent", "fragment/view/parent is null");
                    } else {
                        // Display 0 is the default display, and state 2 is Display.STATE_ON.
                        Display display = ((DisplayManager) context2.getSystemService("display")).getDisplay(0);
                        boolean screenOn = display.getState() == 2;
                        Log2.log(3, "CallCardPresenter.sendAccessibilityEvent", "screen is on: %b", Boolean.valueOf(screenOn));
                        if (screenOn) {
                            // 16384 is TYPE_ANNOUNCEMENT; the in-call fragment fills the event,
                            // and the secondary view's parent sends it on behalf of that view.
                            AccessibilityEvent event = AccessibilityEvent.obtain(16384);
                            ((InCallScreenFragment) fragment).dispatchPopulateAccessibilityEvent(event);
                            View view3 = ((InCallScreenFragment) fragment).getSecondaryFragment().getView();
                            view3.getParent().requestSendAccessibilityEvent(view3, event);
                            sent = true;
                        }
                    }
                }
                // The flag is the inverse of success, so it stays true until an event goes out;
                // after a send, any copy of this runnable still queued on the handler is removed.
                boolean stillShouldSend = !sent;
                answerFragment.shouldSendAccessibilityEvent = stillShouldSend;
                Log2.log(4, "CallCardPresenter.sendAccessibilityEventRunnable", "still should send: %b", Boolean.valueOf(stillShouldSend));
                if (!answerFragment.shouldSendAccessibilityEvent) {
                    answerFragment.handler.removeCallbacks(this);
                    return;
                }
                return;
            }
            case 23: {
                VideoCallPresenter videoCallPresenter = (VideoCallPresenter) this.target;
                // Fullscreen starts only when one is still pending, the global auto setting is on
                // and there is no activity or no visible current fragment; pending is cleared only
                // on that path, so a skipped attempt leaves it set.
                if (videoCallPresenter.autoFullScreenPending) {
                    InCallActivity inCallActivity = InCallPresenter.getInstance().inCallActivity;
                    Fragment currentFragment;
                    if ((inCallActivity == null || (currentFragment = inCallActivity.screenController.getCurrentFragment()) == null || !currentFragment.isVisible())
                            && VideoCallPresenter.autoFullScreenEnabled) {
                        Log2.log(2, "VideoCallPresenter.mAutoFullScreenRunnable", "entering fullscreen mode");
                        InCallPresenter.getInstance().setFullScreen(true, false);
                        videoCallPresenter.autoFullScreenPending = false;
                        return;
                    }
                }
                Log2.log(2, "VideoCallPresenter.mAutoFullScreenRunnable", "skipping scheduled fullscreen mode.");
                return;
            }
            case 24: {
                PhoneFavoriteListView phoneFavoriteListView = (PhoneFavoriteListView) target;
                // Drag auto-scroll: a drag y at or below topScrollBound scrolls up 25 px over 5
                // ms, at or above bottomScrollBound scrolls down 25 px, and between them nothing
                // moves; it reposts every 5 ms until its callbacks are removed from the scroll
                // handler.
                int lastDragY = phoneFavoriteListView.lastDragY;
                if (lastDragY <= phoneFavoriteListView.topScrollBound) {
                    phoneFavoriteListView.smoothScrollBy(-25, 5);
                } else if (lastDragY >= phoneFavoriteListView.bottomScrollBound) {
                    phoneFavoriteListView.smoothScrollBy(25, 5);
                }
                phoneFavoriteListView.scrollHandler.postDelayed(this, 5L);
                return;
            }
            case 25: {
                ToolbarActionBar actionBar = (ToolbarActionBar) target;
                Window.Callback callback = actionBar.d;
                // If the menu is not a MenuBuilder, pausing change dispatch is skipped but the
                // menu is still rebuilt.
                Menu menu = actionBar.h0();
                MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                if (menuBuilder != null) {
                    menuBuilder.stopDispatchingItemsChanged();
                }
                // startDispatchingItemsChanged() in finally pairs with stopDispatchingItemsChanged() above and runs even if a menu callback throws. The
                // menu is cleared up front, and cleared again if either callback declines, so it
                // is never left half built.
                try {
                    menu.clear();
                    // Panel 0 is Window.FEATURE_OPTIONS_PANEL, and onPreparePanel is given a null
                    // view.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
            }
            case 26: {
                final j1.e_2 dragCallback = (j1.e_2) target;
                final DrawerLayout drawerLayout = dragCallback.g;
                // The peek target is -drawerWidth + peek distance for a gravity-3 (LEFT) drawer
                // and layoutWidth - peek distance for gravity 5 (RIGHT); for example a 300 px left
                // drawer with a 20 px peek moves to left = -280.
                final int peekDistance = dragCallback.e.o;
                final int gravity = dragCallback.d;
                boolean leftEdge = gravity == 3;
                View drawerView;
                int childLeft;
                if (leftEdge) {
                    drawerView = LibraryInternals.findDrawer(drawerLayout, 3);
                    childLeft = (drawerView != null ? -drawerView.getWidth() : 0) + peekDistance;
                } else {
                    drawerView = LibraryInternals.findDrawer(drawerLayout, 5);
                    childLeft = drawerLayout.getWidth() - peekDistance;
                }
                if (drawerView != null) {
                    // The drawer moves only while less of it shows than the peek position and its
                    // lock mode is 0 (unlocked); a drawer already further out is left alone.
                    if ((leftEdge && drawerView.getLeft() < childLeft) || (!leftEdge && drawerView.getLeft() > childLeft)) {
                        if (drawerLayout.getDrawerLockMode(drawerView) == 0) {
                            j1.d_2 layoutParams = (j1.d_2) drawerView.getLayoutParams();
                            dragCallback.e.s(drawerView, childLeft, drawerView.getTop());
                            layoutParams.c = true;
                            drawerLayout.invalidate();
                            // The opposite drawer is closed, so only one drawer peeks at a time.
                            View otherDrawer = LibraryInternals.findDrawer(drawerLayout, gravity != 3 ? 3 : 5);
                            if (otherDrawer != null) {
                                drawerLayout.closeDrawer(otherDrawer, true);
                            }
                            // Each child gets one ACTION_CANCEL so any touch in progress under the
                            // drawer ends; the flag stops this from being sent twice.
                            if (!LibraryInternals.childrenCanceledTouch(drawerLayout)) {
                                long uptimeMillis2 = SystemClock.uptimeMillis();
                                MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                                int childCount = drawerLayout.getChildCount();
                                for (int i = 0; i < childCount; i++) {
                                    drawerLayout.getChildAt(i).dispatchTouchEvent(cancelEvent);
                                }
                                cancelEvent.recycle();
                                LibraryInternals.setChildrenCanceledTouch(drawerLayout, true);
                            }
                        }
                    }
                }
                return;
            }
            case 27: {
                j2.FastScrollerState fastScroller = (j2.FastScrollerState) target;
                ValueAnimator valueAnimator = fastScroller.z;
                // State 1 cancels the running animator first, state 2 animates from where it is,
                // and any other state returns; both paths set state 3 and fade the value to 0 over
                // 500 ms.
                int animationState = fastScroller.A;
                if (animationState != 1) {
                    if (animationState != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                fastScroller.A = 3;
                // Starting from the current animated value avoids a jump, for example fading from
                // 0.6 down to 0.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            }
            case 28:
                // Runs the staggered grid layout manager's gap check.
                LibraryInternals.checkForGaps((StaggeredGridLayoutManager) target);
                return;
            default: {
                ActVideoTrimmer actVideoTrimmer = (ActVideoTrimmer) target;
                // The repost uses the runnable stored on the activity, and finally posts it after
                // 1000 ms even if the update throws.
                TaskRunnable r = actVideoTrimmer.updateSeekbarRunnable;
                try {
                    actVideoTrimmer.videoPlayer.getDuration();
                    // Position is kept in whole seconds; 12345 ms becomes 12, and the seekbar
                    // minimum is then set to 12000 ms.
                    actVideoTrimmer.currentDuration = actVideoTrimmer.videoPlayer.getCurrentPosition() / 1000L;
                    if (actVideoTrimmer.videoPlayer.getPlayWhenReady()) {
                        long currentPosition = actVideoTrimmer.currentDuration;
                        // Past maxPosition, playback is paused and the seekbar does not move; the
                        // position text is still updated.
                        if (currentPosition <= actVideoTrimmer.maxPosition) {
                            CrystalSeekbar crystalSeekbar = actVideoTrimmer.seekbar;
                            crystalSeekbar.minStartValue = (int) (currentPosition * 1000L);
                            crystalSeekbar.apply();
                        } else {
                            actVideoTrimmer.videoPlayer.setPlayWhenReady(false);
                        }
                        actVideoTrimmer.positionText.setText(TimeFormatter.formatDuration(actVideoTrimmer.currentDuration));
                    }
                    return;
                } finally {
                    actVideoTrimmer.seekHandler.postDelayed(r, 1000L);
                }
            }
        }
    }
}
