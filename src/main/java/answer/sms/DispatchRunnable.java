/*
 * Wraps one of many small deferred tasks in a single Runnable. It holds a kind number and two
 * untyped objects, and run() casts them to the types that kind expects. The tasks include starting
 * the answer fragment's video preview, chaining a serial executor, forwarding events into
 * WorkManager, ExoPlayer and Facebook SDK objects, updating preference summaries and toggling grid
 * visibility. Several cases reach library fields and methods that are not public through the
 * reflection helpers, which turn a missing field or denied access into IllegalStateException. A
 * kind paired with objects of other types throws ClassCastException at the cast.
 */
package answer.sms;

import android.app.job.JobParameters;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.EditText;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.ListenableWorker;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.facebook.FacebookSdk;
import com.facebook.appevents.aam.MetadataViewObserver;
import com.facebook.appevents.codeless.CodelessLoggingEventListener;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import java.util.concurrent.ExecutorService;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.appevents.codeless.internal.Constants;
import java.util.TimerTask;

import com.google.android.exoplayer2.util.ConditionVariable;

import app.dao.VideoDao;
import app.dao.VideoLibraryDaoImpl;
import app.dispatch.MultiDispatchHandler;
import app.ringtone.editor.EditorOptionsSheet;
import app.ringtone.editor.VideoGridFragment;
import app.ui.BackgroundTask;

import binding.CalendarEventsBinding;

import com.aldevan.solsavel.model.IncomingCallDataModel;
import com.aldevan.solsavel.model.primaryTagResponse;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.FlickstreePlayerView;
import com.facebook.AccessToken;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.Utility;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;


import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import app.dispatch3.SerialExecutor;

import retrofit2.Response;

import overlay.ViewContainerHolder;
import overlay.ViewWrapper;

import app.prefs.PreferenceStore;


import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.NetworkTypeObserver;

import androidx.paging.PagedList;

import wf.c2_2;
import wf.d0_2;
import wf.e0_2;
import com.google.android.exoplayer2.Timeline;
import wf.r1_2;

import com.google.android.exoplayer2.video.VideoSize;


import zg.k0_2;

public final class DispatchRunnable implements Runnable {

    /**
     * Values 0 to 26 select the numbered cases; any other value runs the default branch.
     */
    public final int kind;

    /**
     * Second operand of the task. Its expected type depends on kind, and it may be boxed, as the
     * Integer page index of kind 12 is.
     */
    public final Object extra;

    public final Object target;

    public DispatchRunnable(final int kind, final Object target, final Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * The argument order differs from the other constructor: the string goes to extra, the second
     * argument to target, and kind comes last.
     */
    public DispatchRunnable(String s, Object file, final int kind) {
        this.kind = kind;
        this.extra = s;
        this.target = file;
    }

    /**
     * Work for kind 23: reports the decoder counters to the video listener that the dispatcher
     * holds in its "listener" field, through onVideoDisabled().
     */
    private void refreshSessionState() {
        final VideoRendererEventListener.EventDispatcher eventWrapper = (VideoRendererEventListener.EventDispatcher) target;
        final DecoderCounters counters = (DecoderCounters) extra;
        // takes the counters' lock once so their values are published
        synchronized (counters) {
        }
        // Read through the superclass-walking lookup; throws IllegalStateException if no class in
        // the chain declares "listener".
        final VideoRendererEventListener listener = (VideoRendererEventListener) libraryField(eventWrapper, "listener");
        int apiLevel = Util.SDK_INT;
        listener.onVideoDisabled(counters);
    }

    /**
     * Reads a field that the library keeps to itself, declared on the object's class or one of its
     * superclasses.
     */
    private static Object libraryField(Object owner, String name) {
        // Starts at the runtime class and climbs to Object. The first class that declares the name
        // wins, so a subclass field hides a superclass field of the same name.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                // Wraps an access failure, which setAccessible() normally prevents, as an
                // unchecked exception.
                throw new IllegalStateException(e);
            }
        }
        // Reached only after every class up to and including Object lacks the field.
        throw new IllegalStateException(owner.getClass().getName() + " has no field " + name);
    }

    /** Sets a field that the library keeps to itself, declared on the object's class. */
    private static void setLibraryField(Object owner, String name, Object value) {
        // Unlike the reading helper, this looks only at the runtime class. A field declared on a
        // superclass therefore fails with IllegalStateException wrapping NoSuchFieldException.
        setLibraryField(owner.getClass(), owner, name, value);
    }

    /**
     * Reads a field that the library keeps to itself, declared on the given class (owner is null
     * for a static field).
     */
    private static Object libraryField(Class<?> declaring, Object owner, String name) {
        try {
            java.lang.reflect.Field field = declaring.getDeclaredField(name);
            field.setAccessible(true);
            // For a static field the owner argument is ignored, which is why callers pass null.
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets such a field and gives back the value set. */
    private static Object setLibraryField(Class<?> declaring, Object owner, String name, Object value) {
        try {
            java.lang.reflect.Field field = declaring.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
            // Returning the value lets kind 26 store the decremented count and test it in one
            // expression.
            return value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls a one-argument method that the library keeps to itself; what it throws is rethrown. */
    private static void libraryCall(Object owner, String name, Class<?> type, Object arg) throws Throwable {
        // Looks only at the runtime class and needs an exact parameter type match, so a method
        // declared on a superclass is not found.
        java.lang.reflect.Method method = owner.getClass().getDeclaredMethod(name, type);
        method.setAccessible(true);
        try {
            method.invoke(owner, arg);
        } catch (java.lang.reflect.InvocationTargetException e) {
            // Unwraps the reflective wrapper so callers, such as the crash shield in kind 5,
            // receive the method's own exception.
            throw e.getCause();
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Target is a BackgroundTask whose owner is the answer fragment; extra is the
                // video location and may be null or empty.
                BackgroundTask backgroundTask = (BackgroundTask) target;
                String string = (String) extra;
                final VideoAnswerFragment videoAnswerFragment = (VideoAnswerFragment) backgroundTask.owner;
                final IncomingCallDataModel incomingCallDataModel = videoAnswerFragment.incomingCallData;
                // Kind 0 of DispatchClickListener opens the subscription dialog.
                videoAnswerFragment.subscriptionButton.setOnClickListener(new DispatchClickListener(0, videoAnswerFragment));
                if (string == null || string.equals("")) {
                    try {
                        string = "android.resource" + File.pathSeparator + File.separator + File.separator + videoAnswerFragment.getActivity().getPackageName() + File.separator + "2131886096";
                        try {
                            // The fallback records "default" as the video id in both the model and
                            // the stored preferences.
                            incomingCallDataModel.setVideoId("default");
                            new PreferenceStore(videoAnswerFragment.getActivity()).saveVideoId("default");
                        } catch (NullPointerException | SecurityException e) {
                            e.printStackTrace();
                        }
                    } catch (NullPointerException | SecurityException e) {
                        // Reached when getActivity() is null, since getPackageName() then throws.
                        // The string becomes "" and playback still goes on with it.
                        e.printStackTrace();
                        string = "";
                    }
                } else {
                    // Only on devices with brand xiaomi or manufacturer vivo, and only with
                    // permission to write system settings, the default ringtone (type 1,
                    // TYPE_RINGTONE) is cleared to null.
                    if ((Build.BRAND.equalsIgnoreCase("xiaomi") || Build.MANUFACTURER.equalsIgnoreCase("vivo")) && Settings.System.canWrite(videoAnswerFragment.getActivity())) {
                        RingtoneManager.setActualDefaultRingtoneUri(videoAnswerFragment.getActivity(), 1, null);
                    }

                    videoAnswerFragment.swipeView.setBackground(androidx.core.content.ContextCompat.getDrawable(videoAnswerFragment.getActivity(), R.drawable.bg_answer_light));
                    incomingCallDataModel.setVideoId(Uri.parse(string).getLastPathSegment());
                    new PreferenceStore(videoAnswerFragment.getActivity()).saveVideoId(Uri.parse(string).getLastPathSegment());
                }
                // 8 is View.GONE and 0 is View.VISIBLE: the thumbnail and subscription button hide
                // while the player shows.
                videoAnswerFragment.thumbnailView.setVisibility(8);
                videoAnswerFragment.playerView.setVisibility(0);
                videoAnswerFragment.subscriptionButton.setVisibility(8);
                FlickstreePlayerView session = videoAnswerFragment.playerView;
                MultiDispatchHandler handler = new MultiDispatchHandler(session, 12);
                // Plays a one-item list, looping and starting as soon as it is ready; these
                // settings must be in place before initializePlayer() below.
                FlickstreePlayerView.updateVideoUrls(session, new String[]{string});
                session.repeat = true;
                session.playWhenReady = true;
                handler.ensureProgressBar();
                // The saved state overrides resume values. Defaults are autoplay true, window -1
                // and position Long.MIN_VALUE + 1, ExoPlayer's unset time.
                Bundle bundle = videoAnswerFragment.savedState;
                if (bundle != null) {
                    bundle.getBoolean("PARAM_IS_AD_WAS_SHOWN", false);
                    session.resumePlayWhenReady = bundle.getBoolean("PARAM_AUTO_PLAY", true);
                    session.resumeWindowIndex = bundle.getInt("PARAM_WINDOW", -1);
                    session.resumePosition = bundle.getLong("PARAM_POSITION", -9223372036854775807L);
                }
                FlickstreePlayerView.updateUiControllers(session, false);
                session.setExoPlayerEventsListener(videoAnswerFragment);
                session.isPreview = true;
                // The player object exists only after this call, so getmPlayer() and the listener
                // registration must follow it.
                session.initializePlayer();
                videoAnswerFragment.currentPlayerView = session;
                session.getmPlayer().addListener(videoAnswerFragment.playerListener);
                return;
            case 1:
                Runnable runnable = ((Runnable) target);
                // Target is the wrapped task and extra is the executor that queued it.
                final SerialExecutor serialExecutor = (SerialExecutor) extra;

                try {
                    // scheduleNext() runs even if the wrapped runnable throws; the exception still propagates
                    // afterwards.
                    runnable.run();
                } finally {
                    serialExecutor.scheduleNext();
                }

                return;
            case 2:
                List<ConstraintListener> listenersList = (List) target;
                final ConstraintTracker eventDispatcher = (ConstraintTracker) extra;

                // Every listener is handed the tracker's mCurrentState value, read again for each
                // listener.
                for (ConstraintListener listener : listenersList) {
                    listener.onConstraintChanged(libraryField(eventDispatcher, "mCurrentState"));
                }
                return;
            case 3:
                androidx.core.content.res.ResourcesCompat.FontCallback typefaceCallback = (androidx.core.content.res.ResourcesCompat.FontCallback) target;
                Typeface typeface = (Typeface) extra;

                // Hands the loaded typeface to the waiting callback.
                typefaceCallback.onFontRetrieved(typeface);
                return;
            case 4:
                final WorkForegroundRunnable workerWrapper = (WorkForegroundRunnable) target;
                final SettableFuture settableFuture = (SettableFuture) extra;

                // A cancelled runnable cancels the future with interrupt allowed. Otherwise the
                // future follows the worker's foreground info future.
                if (!workerWrapper.getFuture().isCancelled()) {
                    // The worker is read from the runnable's mWorker field. setFuture() makes this
                    // future complete with whatever the worker's foreground-info future produces.
                    settableFuture.setFuture(((ListenableWorker) libraryField(workerWrapper, "mWorker")).getForegroundInfoAsync());
                } else {
                    settableFuture.cancel(true);
                }
                return;
            case 5:
                final View view = (View) target;
                final MetadataViewObserver editTextListener = (MetadataViewObserver) extra;

                // Skipped entirely while the crash shield has flagged MetadataViewObserver. Any
                // throwable, including one from inside processEditText, goes to the shield instead
                // of propagating.
                if (!CrashShieldHandler.isObjectCrashing(MetadataViewObserver.class)) {
                    try {
                        if ((view instanceof EditText)) {
                            // Only EditText views are passed to processEditText; other views are
                            // ignored.
                            libraryCall(editTextListener, "processEditText", View.class, view);
                        }
                    } catch (Throwable throwable) {
                        CrashShieldHandler.handleThrowable(throwable, MetadataViewObserver.class);
                    }
                }
                return;
            case 6:
                final Integer key = (Integer) target;
                final List list = (List) extra;

                // A key in pd.h_2.a is ignored. A key in pd.h_2.b either clears the b() list, once
                // counter e has reached 5, or prepends extra's items and counts up. After five
                // prepends e is 5, so the sixth call clears the list and resets e to 0.
                if (!kotlin.collections.CollectionsKt.contains(pd.h_2.a, key)) {
                    if (kotlin.collections.CollectionsKt.contains(pd.h_2.b, key)) {
                        if (pd.h_2.e >= 5) {
                            pd.h_2.b().clear();
                            pd.h_2.e = 0;
                        } else {
                            pd.h_2.b().addAll(0, list);
                            pd.h_2.e++;
                        }
                    }
                }
                return;
            case 7:
                final ConstraintTrackingWorker workerWrapper2 = (ConstraintTrackingWorker) target;
                final ListenableFuture innerFuture = (ListenableFuture) extra;

                // The decision happens under the worker's mLock. Unmet constraints complete
                // mFuture with Result.Retry; otherwise mFuture follows the inner worker's future.
                synchronized (libraryField(workerWrapper2, "mLock")) {
                    if ((Boolean) libraryField(workerWrapper2, "mAreConstraintsUnmet")) {
                        SettableFuture settableFuture2 = (SettableFuture) libraryField(workerWrapper2, "mFuture");
                        settableFuture2.set(new ListenableWorker.Result.Retry());
                    } else {
                        ((SettableFuture) libraryField(workerWrapper2, "mFuture")).setFuture(innerFuture);
                    }
                }
                return;
            case 8:
                final String eventName = (String) extra;
                final Bundle parameters = (Bundle) target;

                // Skipped while the crash shield has flagged CodelessLoggingEventListener. A new
                // logger is made for each event from the SDK's application context.
                if (!CrashShieldHandler.isObjectCrashing(CodelessLoggingEventListener.class)) {
                    try {
                        AppEventsLogger.Companion.newLogger(FacebookSdk.getApplicationContext()).logEvent(eventName, parameters);
                    } catch (Throwable throwable) {
                        CrashShieldHandler.handleThrowable(throwable, CodelessLoggingEventListener.class);
                    }
                }
                return;
            case 9:
                final ViewIndexer indexingScheduler = (ViewIndexer) target;
                final TimerTask requestIndexer = (TimerTask) extra;

                if (!CrashShieldHandler.isObjectCrashing(ViewIndexer.class)) {
                    try {
                        try {
                            // The existing timer is cancelled before a new one replaces it, so
                            // only one indexing timer runs at a time.
                            Timer timer = (Timer) libraryField(indexingScheduler, "indexingTimer");
                            if (timer != null) {
                                timer.cancel();
                            }

                            // Clearing the stored digest means the next request in kind 10 cannot
                            // be skipped as a repeat.
                            setLibraryField(indexingScheduler, "previousDigest", null);
                            Timer timerIndexing = new Timer();
                            // Runs the indexing task at once and then every 1000 ms.
                            timerIndexing.scheduleAtFixedRate(requestIndexer, 0L, 1000L);
                            setLibraryField(indexingScheduler, "indexingTimer", timerIndexing);
                        } catch (Exception exception) {
                            Log.e(ViewIndexer.class.getCanonicalName(), "Error scheduling indexing job", exception);
                        }
                    } catch (Throwable throwable) {
                        CrashShieldHandler.handleThrowable(throwable, ViewIndexer.class);
                    }
                }
                return;
            case 10:
                final String currentNetworkSig = (String) extra;
                final ViewIndexer indexingScheduler2 = (ViewIndexer) target;

                if (!CrashShieldHandler.isObjectCrashing(ViewIndexer.class)) {
                    try {
                        // A request whose hash equals previousDigest is skipped. A null hash never
                        // matches, so it is always sent.
                        final String md5hash = Utility.md5hash(currentNetworkSig);
                        final AccessToken accessToken = AccessToken.getCurrentAccessToken();

                        if (md5hash != null && md5hash.equals(libraryField(indexingScheduler2, "previousDigest"))) {
                            return;
                        }

                        indexingScheduler2.processRequest(ViewIndexer.buildAppIndexingRequest(currentNetworkSig, accessToken, FacebookSdk.getApplicationId(), Constants.APP_INDEXING), md5hash);
                    } catch (Throwable throwable) {
                        CrashShieldHandler.handleThrowable(throwable, ViewIndexer.class);
                    }
                }
                return;
            case 11:
                final ViewContainerHolder viewPoolHolder = (ViewContainerHolder) target;
                final CalendarEventsBinding event = (CalendarEventsBinding) extra;

                // extra must be a ViewWrapper; it is removed from the host's container.
                viewPoolHolder.host.container.removeView((ViewWrapper) event.view);
                return;
            // extra must be a non-null Integer: a null throws NullPointerException on unboxing,
            // and another type throws ClassCastException.
            case 12:
                ((ViewPager) target).setCurrentItem((int) extra);
                return;
            case 13:
                final app.video3.VideoGridFragment videoGalleryFragment = (app.video3.VideoGridFragment) target;
                final PagedList videoData = (PagedList) extra;

                // Shows the list and hides the empty view when at least one item is loaded, and
                // the reverse for an empty list.
                if (videoData.size() > 0) {
                    videoGalleryFragment.recyclerView.setVisibility(View.VISIBLE);
                    videoGalleryFragment.emptyView.setVisibility(View.GONE);
                } else {
                    videoGalleryFragment.emptyView.setVisibility(View.VISIBLE);
                    videoGalleryFragment.recyclerView.setVisibility(View.GONE);
                }
                return;
            case 14:
                final app.incall.presenter.CallHandler callHandler = (app.incall.presenter.CallHandler) target;
                final Response response = (Response) extra;

                // The handler's target must be this grid fragment type, since its DAO is taken
                // from it.
                final VideoDao videoDao = ((app.video3.VideoGridFragment) callHandler.target).videoDao;
                // Retrofit's body() is null for an unsuccessful response, and that null is passed
                // to insertPrimaryTag() unchanged.
                final primaryTagResponse tagResponse = (primaryTagResponse) response.body();
                ((VideoLibraryDaoImpl) videoDao).insertPrimaryTag(tagResponse);
                return;
            case 15:
                final Preference preference = (Preference) extra;

                // Any other preference type is left untouched.
                if ((preference instanceof EditTextPreference)) {
                    final EditTextPreference editTextPreference = (EditTextPreference) preference;
                    final String text = editTextPreference.getText();
                    // Throws IllegalStateException if a summary provider is already set. Otherwise
                    // the summary takes the current text, and listeners hear of it only when it changed.
                    if (editTextPreference.getSummaryProvider() != null) {
                        throw new IllegalStateException("Preference already has a SummaryProvider set.");
                    }

                    if (!TextUtils.equals(editTextPreference.getSummary(), text)) {
                        editTextPreference.setSummary(text);
                    }
                }
                return;
            case 16:
                final JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                final JobParameters jobParams = (JobParameters) extra;

                // false asks the scheduler not to reschedule the job.
                jobInfoSchedulerService.jobFinished(jobParams, false);
                return;
            case 17:
                final PagedList videoViewInfoList = (PagedList) target;
                final VideoGridFragment videoGridFragment2 = (VideoGridFragment) extra;

                // Same toggle as kind 13, except each view is null-checked, so it also works
                // before the views exist.
                if (videoViewInfoList.size() > 0) {
                    if (videoGridFragment2.videoList != null) {
                        videoGridFragment2.videoList.setVisibility(View.VISIBLE);
                    }
                    if (videoGridFragment2.emptyView != null) {
                        videoGridFragment2.emptyView.setVisibility(View.GONE);
                    }
                } else {
                    if (videoGridFragment2.emptyView != null) {
                        videoGridFragment2.emptyView.setVisibility(View.VISIBLE);
                    }
                    if (videoGridFragment2.videoList != null) {
                        videoGridFragment2.videoList.setVisibility(View.GONE);
                    }
                }
                return;
            case 18:
                final VideoGridFragment videoGridFragment3 = (VideoGridFragment) target;
                final primaryTagResponse primaryTagParm = (primaryTagResponse) extra;

                final VideoDao videoLibraryDao = videoGridFragment3.libraryDao;
                // Nothing is stored when the fragment has no DAO.
                if (videoLibraryDao != null) {
                    ((VideoLibraryDaoImpl) videoLibraryDao).insertPrimaryTag(primaryTagParm);
                }
                return;
            case 19:
                final EditorOptionsSheet editorOptionsSheet = (EditorOptionsSheet) target;
                final View rootView = (View) extra;

                // The root view's parent must use CoordinatorLayout params whose behavior is a
                // BottomSheetBehavior. The peek height equals the content's measured height, so a
                // 600-pixel tall layout peeks fully.
                final View bottomSheet = (View) rootView.getParent();
                final androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams coOrdinateParams = (androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
                ((BottomSheetBehavior) coOrdinateParams.getBehavior()).setPeekHeight(rootView.getMeasuredHeight());
                ((View) editorOptionsSheet.bottomSheet.getParent()).setBackgroundColor(Color.TRANSPARENT);
                return;
            case 20:
                final NetworkTypeObserver results = (NetworkTypeObserver) target;
                final NetworkTypeObserver.Listener totalCallback = (NetworkTypeObserver.Listener) extra;

                // Reports the observer's current network type to the listener once.
                totalCallback.onNetworkTypeChanged(results.getNetworkType());
                return;
            case 21:
                final e0_2 immutableIntList = (e0_2) target;
                final wf.h0_2 playbackUpdate = (wf.h0_2) extra;

                // Z drops by the update's count c, and the rest of the update is applied only when
                // Z reaches 0. With Z at 3 and c at 2, Z becomes 1 and only the d and f flags take
                // effect.
                final int pendingOperationAcks = immutableIntList.Z - playbackUpdate.c;
                immutableIntList.Z = pendingOperationAcks;

                // Flag d records e into a0 and sets b0; flag f records g into c0. Both persist
                // until the final apply below.
                if (playbackUpdate.d) {
                    immutableIntList.a0 = playbackUpdate.e;
                    immutableIntList.b0 = true;
                }

                if (playbackUpdate.f) {
                    immutableIntList.c0 = playbackUpdate.g;
                }

                if (pendingOperationAcks == 0) {
                    wf.m2_2 newTimeline = playbackUpdate.b.a;
                    // Moving from a timeline whose p() is false to one whose p() is true resets B0
                    // to -1 and C0 to 0.
                    if (!immutableIntList.A0.a.p() && newTimeline.p()) {
                        immutableIntList.B0 = -1;
                        immutableIntList.C0 = 0;
                    }
                    // The B array of the new timeline must have exactly as many items as list I;
                    // checkState() throws otherwise. Each item is then assigned to the matching
                    // entry.
                    if (!newTimeline.p()) {
                        List timelines = Arrays.asList(((c2_2) newTimeline).B);
                        com.google.android.exoplayer2.util.Assertions.checkState(timelines.size() == immutableIntList.I.size());
                        int timelineIndex = 0;
                        while (timelineIndex < timelines.size()) {
                            ((d0_2) immutableIntList.I.get(timelineIndex)).b = (wf.m2_2) timelines.get(timelineIndex);
                            timelineIndex++;
                        }
                    }
                    long discontinuityPositionMs = -9223372036854775807L;
                    boolean positionDiscontinuity = false;
                    if (immutableIntList.b0) {
                        // A discontinuity is flagged only if b0 was set and either period b or the
                        // value d differs from the current state.
                        boolean timelineChanged = !playbackUpdate.b.b.equals(immutableIntList.A0.b) || playbackUpdate.b.d != immutableIntList.A0.r;
                        if (timelineChanged) {
                            // The position is d plus H.q after g() fills H; for example, d 5000
                            // with H.q 200 gives 5200. Otherwise d is used as is.
                            if (!newTimeline.p() && !playbackUpdate.b.b.a()) {
                                r1_2 discontinuityPeriodInfo = playbackUpdate.b;
                                zg.z_2 newDiscontinuityPeriod = discontinuityPeriodInfo.b;
                                long discontinuityWindowStartPositionUs = discontinuityPeriodInfo.d;
                                newTimeline.g(newDiscontinuityPeriod.a, immutableIntList.H);
                                discontinuityPositionMs = discontinuityWindowStartPositionUs + immutableIntList.H.q;
                            } else {
                                discontinuityPositionMs = playbackUpdate.b.d;
                            }
                            positionDiscontinuity = true;
                        }
                    }
                    // b0 is cleared before c2() so a later update starts without a pending flag.
                    immutableIntList.b0 = false;
                    r1_2 finalPeriodInfo = playbackUpdate.b;
                    immutableIntList.c2(finalPeriodInfo, 1, immutableIntList.c0, positionDiscontinuity, immutableIntList.a0, discontinuityPositionMs, -1, false);
                }
                return;
            case 22:
                final VideoRendererEventListener.EventDispatcher eventWrapper2 = (VideoRendererEventListener.EventDispatcher) target;
                final VideoSize tracks = (VideoSize) extra;

                // Read through the superclass-walking lookup, as in refreshSessionState().
                final VideoRendererEventListener confirmDialog = (VideoRendererEventListener) libraryField(eventWrapper2, "listener");
                int apiLevel = Util.SDK_INT;
                confirmDialog.onVideoSizeChanged(tracks);
                return;
            case 23:
                refreshSessionState();
                return;
            case 24:
                final SphericalGLSurfaceView surfaceManager = (SphericalGLSurfaceView) target;
                final SurfaceTexture newSurfaceTexture = (SurfaceTexture) extra;

                // The old texture and surface are read before the fields are overwritten, so they
                // can be released afterwards.
                final SurfaceTexture oldSurfaceTexture = (SurfaceTexture) libraryField(surfaceManager, "surfaceTexture");
                final Surface oldSurface = (Surface) libraryField(surfaceManager, "surface");
                final Surface newSurface = new Surface(newSurfaceTexture);
                setLibraryField(surfaceManager, "surfaceTexture", newSurfaceTexture);
                setLibraryField(surfaceManager, "surface", newSurface);
                final Iterator iterator = ((List) libraryField(surfaceManager, "videoSurfaceListeners")).iterator();
                // Listeners switch to the new surface before the old ones are released below.
                while (iterator.hasNext()) {
                    final SphericalGLSurfaceView.VideoSurfaceListener confirmDialog2 = (SphericalGLSurfaceView.VideoSurfaceListener) iterator.next();
                    confirmDialog2.onVideoSurfaceCreated(newSurface);
                }
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            case 25:
                final AudioRendererEventListener.EventDispatcher eventJob = (AudioRendererEventListener.EventDispatcher) target;
                final DecoderCounters jobWrapper = (DecoderCounters) extra;

                // takes the counters' lock once so their values are published
                synchronized (jobWrapper) {
                }

                // The listener is fetched the same way as in kind 23 and told that audio is
                // disabled.
                final AudioRendererEventListener confirmDialog3 = (AudioRendererEventListener) libraryField(eventJob, "listener");
                int sdkLevel = Util.SDK_INT;

                confirmDialog3.onAudioDisabled(jobWrapper);
                return;
            case 26:
                final AudioTrack audioTrack = (AudioTrack) target;
                final ConditionVariable releaseCallback = (ConditionVariable) extra;

                // The callback and the counter decrement run even if flush or release throws. The
                // shared release executor is shut down and nulled, under its lock, only when the count drops
                // to 0.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    releaseCallback.open();
                    synchronized (libraryField(DefaultAudioSink.class, null, "releaseExecutorLock")) {
                        // All three fields are static, hence the null owner. The helper returns
                        // the stored count, so a count of 1 becomes 0 and triggers the shutdown.
                        if ((Integer) setLibraryField(DefaultAudioSink.class, null, "pendingReleaseCount", (Integer) libraryField(DefaultAudioSink.class, null, "pendingReleaseCount") - 1) == 0) {
                            ((ExecutorService) libraryField(DefaultAudioSink.class, null, "releaseExecutor")).shutdown();
                            setLibraryField(DefaultAudioSink.class, null, "releaseExecutor", null);
                        }
                    }
                }
                return;
            default:
                final k0_2 playerController = (k0_2) target;
                final cg.s_2 mediaSource = (cg.s_2) extra;

                // R takes the media source when K is null and otherwise a new cg.n_2 built with
                // Long.MIN_VALUE + 1.
                playerController.R =
                        playerController.K == null
                                ? mediaSource
                                : new cg.n_2(-9223372036854775807L);

                playerController.S = mediaSource.i();
                // T is true only when Y is false and i() returns Long.MIN_VALUE + 1. U is then 7,
                // and 1 otherwise.
                playerController.T =
                        !playerController.Y && mediaSource.i() == -9223372036854775807L;

                playerController.U = playerController.T ? 7 : 1;
                playerController.z.w(
                        playerController.S,
                        mediaSource.f(),
                        playerController.T);

                // p() runs only while O is false.
                if (!playerController.O) {
                    playerController.p();
                }
        }
    }
}
