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
import com.facebook.y_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import solsavel.gallery.VideoGalleryFragment;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import app.dispatch3.x_2;

import retrofit2.Response;

import overlay.ViewContainerHolder;
import overlay.ViewWrapper;

import app.prefs.PreferenceStore;

import settings.PreferenceSummaryBinder;

import com.google.android.exoplayer2.util.Util;

import androidx.paging.PagedList;

import wf.b0_2;
import wf.c2_2;
import wf.d0_2;
import wf.e0_2;
import com.google.android.exoplayer2.Timeline;
import wf.r1_2;

import wh.v_2;
import com.google.android.exoplayer2.video.VideoSize;

import yf.h0_2;

import zg.k0_2;

/**
 * Runnable whose action is chosen by kind. target and extra are cast per case, so each kind must
 * be built with its matching pair of types, or run() throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;

    public final Object extra;

    public final Object target;

    public DispatchRunnable(final int kind, final Object target, final Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * This constructor takes kind last, stores the string as extra, and stores the other object as
     * target.
     */
    public DispatchRunnable(String s, Object file, final int kind) {
        this.kind = kind;
        this.extra = s;
        this.target = file;
    }

    /**
     * Reports analytics event 1020 with the counters attached, after the lock has been taken.
     */
    private void refreshSessionState() {
        final v_2 eventWrapper = (v_2) target;
        final ag.e_2 counters = (ag.e_2) extra;
        // takes the counters' lock once so their values are published
        synchronized (counters) {
        }
        final b0_2 listener = (b0_2) eventWrapper.b;
        int apiLevel = Util.SDK_INT;
        final xf.f_2 analyticsCollector = listener.a.K;
        final xf.a_2 eventTime = analyticsCollector.O((com.google.android.exoplayer2.source.MediaSource.MediaPeriodId) analyticsCollector.f.s);
        analyticsCollector.R(eventTime, 1020, new mc.d_2(eventTime, counters, 24));
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BackgroundTask backgroundTask = (BackgroundTask) target;
                String string = (String) extra;
                final VideoAnswerFragment videoAnswerFragment = (VideoAnswerFragment) backgroundTask.owner;
                final IncomingCallDataModel incomingCallDataModel = videoAnswerFragment.incomingCallData;
                // The subscription button is wired before the URL is checked, so both paths get
                // it.
                videoAnswerFragment.subscriptionButton.setOnClickListener(new DispatchClickListener(0, videoAnswerFragment));
                // A null or empty URL falls back to a packaged resource and the video id
                // "default".
                if (string == null || string.equals("")) {
                    try {
                        string = "android.resource" + File.pathSeparator + File.separator + File.separator + videoAnswerFragment.getActivity().getPackageName() + File.separator + "2131886096";
                        // If only saving the id fails, the built URL is kept. If building it
                        // fails, for example with no activity, the URL becomes empty.
                        try {
                            incomingCallDataModel.setVideoId("default");
                            new PreferenceStore(videoAnswerFragment.getActivity()).saveVideoId("default");
                        } catch (NullPointerException | SecurityException e) {
                            e.printStackTrace();
                        }
                    } catch (NullPointerException | SecurityException e) {
                        e.printStackTrace();
                        string = "";
                    }
                } else {
                    // On the two listed device makers, and only with write-settings permission,
                    // the default ringtone (type 1, TYPE_RINGTONE) is cleared.
                    if ((Build.BRAND.equalsIgnoreCase("xiaomi") || Build.MANUFACTURER.equalsIgnoreCase("vivo")) && Settings.System.canWrite(videoAnswerFragment.getActivity())) {
                        RingtoneManager.setActualDefaultRingtoneUri(videoAnswerFragment.getActivity(), 1, null);
                    }

                    videoAnswerFragment.swipeView.setBackground(androidx.core.content.ContextCompat.getDrawable(videoAnswerFragment.getActivity(), R.drawable.bg_answer_light));
                    // The video id is the URL's last path segment, so ".../videos/abc.mp4" gives
                    // "abc.mp4".
                    incomingCallDataModel.setVideoId(Uri.parse(string).getLastPathSegment());
                    new PreferenceStore(videoAnswerFragment.getActivity()).saveVideoId(Uri.parse(string).getLastPathSegment());
                }
                // 8 is View.GONE and 0 is View.VISIBLE.
                videoAnswerFragment.thumbnailView.setVisibility(8);
                videoAnswerFragment.playerView.setVisibility(0);
                videoAnswerFragment.subscriptionButton.setVisibility(8);
                FlickstreePlayerView session = videoAnswerFragment.playerView;
                MultiDispatchHandler handler = new MultiDispatchHandler(session, 12);
                FlickstreePlayerView.updateVideoUrls(session, new String[]{string});
                session.isRepeating = true;
                session.playWhenReady = true;
                handler.ensureProgressBar();
                Bundle bundle = videoAnswerFragment.savedState;
                if (bundle != null) {
                    bundle.getBoolean("PARAM_IS_AD_WAS_SHOWN", false);
                    // Without saved state, the player keeps its own values. The defaults used here
                    // are autoplay on, window -1, and position Long.MIN_VALUE + 1, the player's
                    // unset-time value.
                    session.resumePlayWhenReady = bundle.getBoolean("PARAM_AUTO_PLAY", true);
                    session.resumeWindowIndex = bundle.getInt("PARAM_WINDOW", -1);
                    session.resumePositionMs = bundle.getLong("PARAM_POSITION", -9223372036854775807L);
                }
                FlickstreePlayerView.updateUiControllers(session, false);
                session.setExoPlayerEventsListener(videoAnswerFragment);
                session.isPreview = true;
                session.initializePlayer();
                videoAnswerFragment.currentPlayerView = session;
                session.getmPlayer().addListener(videoAnswerFragment.playerListener);
                return;
            case 1:
                Runnable runnable = ((Runnable) target);
                final x_2 taskRunner2 = (x_2) extra;

                try {
                    // d() runs even if the wrapped runnable throws; the exception still propagates
                    // afterwards.
                    runnable.run();
                } finally {
                    taskRunner2.d();
                }

                return;
            case 2:
                List<j3.b_2> listenersList = (List) target;
                final h9.d_2 eventDispatcher = (h9.d_2) extra;

                // Each listener receives the dispatcher's e value, in list order.
                for (j3.b_2 listener : listenersList) {
                    listener.a(eventDispatcher.e);
                }
                return;
            case 3:
                m0.b_2 typefaceCallback = (m0.b_2) target;
                Typeface typeface = (Typeface) extra;

                typefaceCallback.j(typeface);
                return;
            case 4:
                final n3.p_2 workerWrapper = (n3.p_2) target;
                final o3.k settableFuture = (o3.k) extra;

                final Object state = workerWrapper.a.a;
                // A state of type o3.a_2 cancels the future with interrupt allowed. Otherwise the
                // future follows the worker's foreground info future.
                if (!(state instanceof o3.a_2)) {
                    settableFuture.j(workerWrapper.f.getForegroundInfoAsync());
                } else {
                    settableFuture.cancel(true);
                }
                return;
            case 5:
                final View view = (View) target;
                final od.d_2 editTextListener = (od.d_2) extra;

                // Skipped while ne.a_2.b reports the class. Only EditText views reach the
                // listener, and any Throwable goes to ne.a_2.a instead of being thrown.
                if (!ne.a_2.b(od.d_2.class)) {
                    try {
                        if ((view instanceof EditText)) {
                            editTextListener.b(view);
                        }
                    } catch (Throwable throwable) {
                        ne.a_2.a(od.d_2.class, throwable);
                    }
                }
                return;
            case 6:
                final Integer key = (Integer) target;
                final List list = (List) extra;

                // Keys in pd.h_2.a are ignored. Keys in b prepend the list while counter e is
                // below 5. When e reaches 5, the next call clears the buffer, resets e and drops
                // its own list.
                if (!ko.p_2.g0(pd.h_2.a, key)) {
                    if (ko.p_2.g0(pd.h_2.b, key)) {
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
                final qk.n_2 innerFuture = (qk.n_2) extra;

                // Runs under the worker's lock. If c is set, the outer future is completed through
                // h with a new androidx.work.m_2; otherwise it is bound to the inner future.
                synchronized (workerWrapper2.b) {
                    if (workerWrapper2.c) {
                        o3.k settableFuture2 = workerWrapper2.f;
                        String TAG = q3.a_2.a;
                        settableFuture2.h(new androidx.work.m_2());
                    } else {
                        workerWrapper2.f.j(innerFuture);
                    }
                }
                return;
            case 8:
                final String eventName = (String) extra;
                final Bundle parameters = (Bundle) target;

                // Same guard as kind 5. The event is logged through AppEventsLogger, and any
                // Throwable goes to ne.a_2.a.
                if (!ne.a_2.b(qd.c_2.class)) {
                    try {
                        AppEventsLogger.Companion.newLogger(y_2.a()).logEvent(eventName, parameters);
                    } catch (Throwable throwable) {
                        ne.a_2.a(qd.c_2.class, throwable);
                    }
                }
                return;
            case 9:
                final qd.l_2 indexingScheduler = (qd.l_2) target;
                final qd.k requestIndexer = (qd.k) extra;

                if (!ne.a_2.b(qd.l_2.class)) {
                    try {
                        try {
                            // The previous timer is cancelled before a new one starts, so this
                            // path keeps only one indexing timer. The task runs at once and then
                            // every 1000 ms.
                            Timer timer = indexingScheduler.c;
                            if (timer != null) {
                                timer.cancel();
                            }

                            // Clearing d means the next kind 10 comparison cannot match the old
                            // hash.
                            indexingScheduler.d = null;
                            Timer timerIndexing = new Timer();
                            timerIndexing.scheduleAtFixedRate(requestIndexer, 0L, 1000L);
                            indexingScheduler.c = timerIndexing;
                        } catch (Exception exception) {
                            Log.e(qd.l_2.e, "Error scheduling indexing job", exception);
                        }
                    } catch (Throwable throwable) {
                        ne.a_2.a(qd.l_2.class, throwable);
                    }
                }
                return;
            case 10:
                final String currentNetworkSig = (String) extra;
                final qd.l_2 indexingScheduler2 = (qd.l_2) target;

                if (!ne.a_2.b(qd.l_2.class)) {
                    try {
                        final String md5hash = Utility.md5hash(currentNetworkSig);
                        final Date date = AccessToken.E;
                        final AccessToken accessToken = com.facebook.a_2.b();

                        // An unchanged network signature (same MD5 as the stored d) returns
                        // without work. A null hash always proceeds.
                        if (md5hash != null && md5hash.equals(indexingScheduler2.d)) {
                            return;
                        }

                        final String TAG = qd.l_2.e;
                        indexingScheduler2.b(qd.j_2.a(currentNetworkSig, y_2.b(), accessToken), md5hash);
                    } catch (Throwable throwable) {
                        ne.a_2.a(qd.l_2.class, throwable);
                    }
                }
                return;
            case 11:
                final ViewContainerHolder viewPoolHolder = (ViewContainerHolder) target;
                final CalendarEventsBinding event = (CalendarEventsBinding) extra;

                // Removes the event's view from the host container.
                viewPoolHolder.host.container.removeView((ViewWrapper) event.view);
                return;
            case 12:
                ((ViewPager) target).setCurrentItem((int) extra);
                return;
            case 13:
                final VideoGalleryFragment videoGalleryFragment = (VideoGalleryFragment) target;
                final PagedList videoData = (PagedList) extra;

                // An empty list shows the empty view and hides the list; a non-empty list does the
                // reverse.
                if (videoData.size() > 0) {
                    videoGalleryFragment.recyclerView.setVisibility(View.VISIBLE);
                    videoGalleryFragment.emptyView.setVisibility(View.GONE);
                } else {
                    videoGalleryFragment.emptyView.setVisibility(View.VISIBLE);
                    videoGalleryFragment.recyclerView.setVisibility(View.GONE);
                }
                return;
            case 14:
                final h0.a_2 callHandler = (h0.a_2) target;
                final Response response = (Response) extra;

                final VideoDao videoDao = ((VideoGalleryFragment) callHandler.b_3).videoDao;
                final primaryTagResponse tagResponse = (primaryTagResponse) response.b;
                ((VideoLibraryDaoImpl) videoDao).insertPrimaryTag(tagResponse);
                return;
            case 15:
                final PreferenceSummaryBinder summaryProviderFactory = (PreferenceSummaryBinder) target;
                final Preference preference = (Preference) extra;

                if ((preference instanceof EditTextPreference)) {
                    final EditTextPreference editTextPreference = (EditTextPreference) preference;
                    final String text = editTextPreference.m0_3;
                    // Throws IllegalStateException if a summary provider is already set. Otherwise
                    // the summary takes the current text, and h() runs only when the text changed.
                    if (editTextPreference.e0 != null) {
                        throw new IllegalStateException("Preference already has a SummaryProvider set.");
                    }

                    if (!TextUtils.equals(editTextPreference.B, text)) {
                        editTextPreference.B = text;
                        editTextPreference.h();
                    }
                }
                return;
            case 16:
                final JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) target;
                final JobParameters jobParams = (JobParameters) extra;

                int schedulerValue = JobInfoSchedulerService.a;
                // Passing false to jobFinished asks for no reschedule.
                jobInfoSchedulerService.jobFinished(jobParams, false);
                return;
            case 17:
                final PagedList videoViewInfoList = (PagedList) target;
                final VideoGridFragment videoGridFragment2 = (VideoGridFragment) extra;

                // Same toggling as kind 13, but each view may be null and is then skipped.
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
                // The tag is inserted only when the fragment has a DAO.
                if (videoLibraryDao != null) {
                    ((VideoLibraryDaoImpl) videoLibraryDao).insertPrimaryTag(primaryTagParm);
                }
                return;
            case 19:
                final EditorOptionsSheet editorOptionsSheet = (EditorOptionsSheet) target;
                final View rootView = (View) extra;

                final View bottomSheet = (View) rootView.getParent();
                // The root's parent must carry layout params whose behavior is a
                // BottomSheetBehavior. H receives the root's measured height.
                final h0.f_2 coOrdinateParams = (h0.f_2) bottomSheet.getLayoutParams();
                ((BottomSheetBehavior) coOrdinateParams.a).H(rootView.getMeasuredHeight());
                ((View) editorOptionsSheet.bottomSheet.getParent()).setBackgroundColor(Color.TRANSPARENT);
                return;
            case 20:
                final vh.r_2 results = (vh.r_2) target;
                final uh.r_2 totalCallback = (uh.r_2) extra;

                totalCallback.a(results.d());
                return;
            case 21:
                final e0_2 immutableIntList = (e0_2) target;
                final wf.h0_2 playbackUpdate = (wf.h0_2) extra;

                // Acknowledged operations c are subtracted from Z, and state is applied only when
                // Z reaches 0. With Z 3 and c 2, Z becomes 1 and the update waits.
                final int pendingOperationAcks = immutableIntList.Z - playbackUpdate.c;
                immutableIntList.Z = pendingOperationAcks;

                if (playbackUpdate.d) {
                    immutableIntList.a0 = playbackUpdate.e;
                    immutableIntList.b0 = true;
                }

                if (playbackUpdate.f) {
                    immutableIntList.c0 = playbackUpdate.g;
                }

                if (pendingOperationAcks == 0) {
                    Timeline newTimeline = playbackUpdate.b.a;
                    // Going from a non-empty timeline to an empty one resets B0 and C0 to -1 and
                    // 0.
                    if (!immutableIntList.A0.a.p() && newTimeline.p()) {
                        immutableIntList.B0 = -1;
                        immutableIntList.C0 = 0;
                    }
                    if (!newTimeline.p()) {
                        List timelines = Arrays.asList(((c2_2) newTimeline).B);
                        vh.a_2.k(timelines.size() == immutableIntList.I.size());
                        int timelineIndex = 0;
                        while (timelineIndex < timelines.size()) {
                            ((d0_2) immutableIntList.I.get(timelineIndex)).b = (Timeline) timelines.get(timelineIndex);
                            timelineIndex++;
                        }
                    }
                    // The position stays Long.MIN_VALUE + 1, with no discontinuity, unless b0 was
                    // set and the period or position changed.
                    long discontinuityPositionMs = -9223372036854775807L;
                    boolean positionDiscontinuity = false;
                    if (immutableIntList.b0) {
                        boolean timelineChanged = !playbackUpdate.b.b.equals(immutableIntList.A0.b) || playbackUpdate.b.d != immutableIntList.A0.r;
                        if (timelineChanged) {
                            if (!newTimeline.p() && !playbackUpdate.b.b.a()) {
                                r1_2 discontinuityPeriodInfo = playbackUpdate.b;
                                zg.ConditionVariable newDiscontinuityPeriod = discontinuityPeriodInfo.b;
                                long discontinuityWindowStartPositionUs = discontinuityPeriodInfo.d;
                                newTimeline.g(newDiscontinuityPeriod.a, immutableIntList.H);
                                // g fills H for the new period, and its offset q is added to d.
                                // For example, d 5000000 plus q 200000 gives 5200000.
                                discontinuityPositionMs = discontinuityWindowStartPositionUs + immutableIntList.H.q;
                            } else {
                                discontinuityPositionMs = playbackUpdate.b.d;
                            }
                            positionDiscontinuity = true;
                        }
                    }
                    // b0 is cleared every time the update is applied, whether or not a
                    // discontinuity was reported.
                    immutableIntList.b0 = false;
                    r1_2 finalPeriodInfo = playbackUpdate.b;
                    immutableIntList.c2(finalPeriodInfo, 1, immutableIntList.c0, positionDiscontinuity, immutableIntList.a0, discontinuityPositionMs, -1, false);
                }
                return;
            case 22:
                final v_2 eventWrapper2 = (v_2) target;
                final VideoSize tracks = (VideoSize) extra;

                final b0_2 confirmDialog = (b0_2) eventWrapper2.b;
                int apiLevel = Util.SDK_INT;
                final e0_2 nativePlayer = confirmDialog.a;
                // The tracks are stored before event 25 is sent through F, so handlers of event 25
                // see the new value in y0.
                nativePlayer.y0 = tracks;
                nativePlayer.F.e(25, new wf.a0_2(tracks));
                return;
            case 23:
                refreshSessionState();
                return;
            case 24:
                final xh.k surfaceManager = (xh.k) target;
                final SurfaceTexture newSurfaceTexture = (SurfaceTexture) extra;

                final SurfaceTexture oldSurfaceTexture = surfaceManager.z;
                final Surface oldSurface = surfaceManager.A;
                // Every listener gets the new surface before the old texture and surface are
                // released.
                final Surface newSurface = new Surface(newSurfaceTexture);
                surfaceManager.z = newSurfaceTexture;
                surfaceManager.A = newSurface;
                final Iterator iterator = surfaceManager.a.iterator();
                while (iterator.hasNext()) {
                    final b0_2 confirmDialog2 = (b0_2) iterator.next();
                    confirmDialog2.a.Y1(newSurface);
                }
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            case 25:
                final yf.p_2 eventJob = (yf.p_2) target;
                final ag.e_2 jobWrapper = (ag.e_2) extra;

                // takes the counters' lock once so their values are published
                synchronized (jobWrapper) {
                }

                final b0_2 confirmDialog3 = (b0_2) eventJob.b;
                int sdkLevel = Util.SDK_INT;

                final xf.f_2 analyticsCollector = confirmDialog3.a.K;
                final xf.a_2 eventTime = analyticsCollector.O((com.google.android.exoplayer2.source.MediaSource.MediaPeriodId) analyticsCollector.f.s);
                analyticsCollector.R(eventTime, 1013, new xf.c_2(14));
                return;
            case 26:
                final AudioTrack audioTrack = (AudioTrack) target;
                final ConditionVariable releaseCallback = (ConditionVariable) extra;

                // The callback and the counter decrement run even if flush or release throws. The
                // shared executor h0 is shut down and nulled, under g0's lock, only when i0 drops
                // to 0.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    releaseCallback.open();
                    synchronized (h0_2.g0) {
                        if (--h0_2.i0 == 0) {
                            h0_2.h0.shutdown();
                            h0_2.h0 = null;
                        }
                    }
                }
                return;
            default:
                final k0_2 playerController = (k0_2) target;
                final cg.s_2 mediaSource = (cg.s_2) extra;

                // R is the media source only when K is null; otherwise it is a cg.n_2 with unset
                // duration.
                playerController.R =
                        playerController.K == null
                                ? mediaSource
                                : new cg.n_2(-9223372036854775807L);

                playerController.S = mediaSource.i();
                // T is true only when Y is false and the duration is unset, and U is 7 in that
                // case, else 1.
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
