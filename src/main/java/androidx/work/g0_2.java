/*
 * Packs one deferred action into a Runnable. run switches on kind, casts target and argument to
 * the types that case needs, does the work and returns. The cases complete worker and
 * foreground-info futures, swap GL filters and textures, and answer billing listeners with a
 * shared result or a timeout. Others play an in-call tone until a latch opens, animate list rows
 * to new positions, stop an activity by reflection before recreation, update voicemail duration
 * and trimmer thumbnails, and evict view-model cache entries. Helper classes below hold the
 * reflected stop methods, tone state, voicemail query and job factory.
 */
package androidx.work;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ToneGenerator;
import android.net.Uri;
import android.opengl.EGL14;
import android.view.View;

import com.aldevan.solsavel.ringtone.app.voicemail.VoicemailPlaybackLayout;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.VideoTrimmerView;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;

import actions.ToneLogger;
import activity.ActivityCallbacks;
import adapter.AdapterRow;
import com.google.common.util.concurrent.ListenableFuture;
import billing.BillingEvents;
import billing.BillingResponses;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;
import billing.PurchaseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import app.callinfo.CallInfoUtils;
import androidx.collection.LongSparseArray;
import app.config.ConfigCache;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import app.dialer.DialerFragment;
import app.dispatch3.SerialExecutor;
import app.editor.events.LiveDataObserver;
import app.editor.events.VideoRecordActivity;
import filter.FilterHolder;
import foreground.ForegroundNotifier;
import foreground.ForegroundRunnable;
import foreground.NotificationTask;
import future.FailedResult;
import future.ResultFuture;
import app.gl.GlRenderer;
import host.ToneController;
import app.logging.Log2;
import app.analytics.EventLogger;
import media.MediaTexture;
import app.media.parse.TaggedDelegate;
import app.common.PermissionUtils;
import app.prefs.PreferenceStore;
import billing.BillingPurchaseLauncher;
import scheduler.CacheOwner;
import shader.IndexedShaderFilter;
import app.filter.ShaderFilter;
import work.EglState;
import spec.HolderEntry;
import app.trimmer.ThumbAdapter;
import videolist.ViewModelFactory;
import watch.TaskWatcher;
import wrapper.RequestTracker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class g0_2 implements Runnable {
    /**
     * Selects the branch of run and fixes the types expected in target and argument; a mismatch
     * shows up only as a ClassCastException when run executes.
     */
    public final int kind;
    public final Object target;
    /**
     * Typed by kind like target; in kind 18 it is the receiver the stop method is invoked on, and
     * in kind 24 the serial executor to release.
     */
    public final Object argument;

    public g0_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // Same as the three-argument form, but takes the argument before the target.
    public g0_2(int kind, Object argument, Object target, boolean swapped) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Looks up the work spec row by the id string in argument. If the row exists and is valid, it
     * is stored in the owner's entries map and a job for it in the jobs map, both under the key
     * CallInfoUtils.toSpecs gives for the row.
     */
    private final void cacheWorkSpec() {
        HolderEntry row = ((CacheOwner) this.target).cache.store.find((String) this.argument);
        // A missing or invalid row leaves both maps untouched.
        if (row == null || !row.isValid()) {
            return;
        }
        // Both puts happen under the owner's lock, so code taking the same lock sees entries and
        // jobs change together.
        synchronized (((CacheOwner) this.target).lock) {
            ((CacheOwner) this.target).entries.put(CallInfoUtils.toSpecs(row), row);
            CacheOwner launcher = (CacheOwner) this.target;
            // The job is built from the owner's executor, the row, the dispatcher taken from the
            // owner's state scope, and the owner itself.
            Job info = FlowHelper.launch(launcher.executor, row, (CoroutineDispatcher) ((EglState) launcher.state).scope, launcher);
            ((CacheOwner) this.target).jobs.put(CallInfoUtils.toSpecs(row), info);
        }
    }

    /**
     * Runs the task in target and then, on both the normal and the throwing path, releases the
     * serial executor in argument under its lock; a task exception still propagates after the
     * release.
     */
    private final void runAndRelease() {
        try {
            ((Runnable) this.target).run();
        } finally {
            synchronized (((SerialExecutor) this.argument).lock) {
                ((SerialExecutor) this.argument).release();
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every case ends in its own return or throw, so none falls through to the next.
        switch (this.kind) {
            case 0:
                // Blocks the running thread until the worker's foreground info is ready and hands
                // it to the holder; any failure, including a failed or cancelled future, is stored
                // in the holder instead of thrown.
                final ResultFuture holder = (ResultFuture) this.argument;
                try {
                    ForegroundInfo info = ((Worker) this.target).getForegroundInfoAsync().get();
                    holder.setForeground(info);
                    return;
                } catch (Throwable th) {
                    holder.setException(th);
                    return;
                }
            case 1:
                // A tracker future that has already failed is left alone and the worker is never
                // started.
                if (((RequestTracker) this.target).future.state instanceof FailedResult) {
                    return;
                }
                try {
                    ListenableFuture foo = (ListenableFuture) this.argument;
                    // Waits for the prerequisite future; if it failed, get throws
                    // ExecutionException, which becomes the tracker future's exception and the
                    // worker does not start.
                    foo.get();
                    Logger logger = Logger.get();
                    String str = RequestTracker.TAG;
                    String source = ((RequestTracker) this.target).request.workerClass;
                    logger.getClass();
                    RequestTracker recorder = (RequestTracker) this.target;
                    // The future returned by startWork is chained into the tracker future, so its
                    // outcome completes the tracker.
                    recorder.future.setFuture(recorder.worker.startWork());
                    return;
                } catch (Throwable th2) {
                    ((RequestTracker) this.target).future.setException(th2);
                    return;
                }
            case 2:
                RequestTracker messageStore = (RequestTracker) this.target;
                final String str2 = (String) this.argument;
                try {
                    // Blocks until the tracker future finishes; the string in argument only labels
                    // the error messages.
                    ListenableWorker.Result obj = (ListenableWorker.Result) messageStore.future.get();
                    // A null result is logged as a failure and output keeps whatever value it
                    // already had.
                    if (obj == null) {
                        Logger logger2 = Logger.get();
                        String str3 = RequestTracker.TAG;
                        String line = messageStore.request.workerClass;
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(line);
                        sb2.append(" returned a null result. Treating it as a failure.");
                        logger2.error(str3, sb2.toString());
                    } else {
                        Logger logger3 = Logger.get();
                        String str4 = RequestTracker.TAG;
                        String source2 = messageStore.request.workerClass;
                        String item = obj.toString();
                        logger3.getClass();
                        messageStore.output = obj;
                    }
                } catch (CancellationException unused) {
                    Logger logger4 = Logger.get();
                    String str5 = RequestTracker.TAG;
                    logger4.getClass();
                } catch (ExecutionException th3) {
                    Logger.get().error(RequestTracker.TAG, str2 + " failed because it threw an exception/error", th3);
                } catch (InterruptedException th4) {
                    Logger.get().error(RequestTracker.TAG, str2 + " failed because it threw an exception/error", th4);
                } finally {
                    // finish runs on every path, including a null result and cancellation.
                    messageStore.finish();
                }
                return;
            case 3:
                final PreferenceStore store = (PreferenceStore) this.target;
                final String str6 = (String) this.argument;
                // Without READ_CONTACTS permission the refresh is skipped silently.
                if (!PermissionUtils.hasPermission(store.context, "android.permission.READ_CONTACTS")) {
                    return;
                }
                store.refresh(str6);
                return;
            case 4:
                final GlRenderer host = (GlRenderer) this.target;
                final ShaderFilter entry = (ShaderFilter) this.argument;
                // The previous filter is destroyed before the new one is stored; a null previous
                // filter skips destroy.
                ShaderFilter projection = host.filter;
                if (projection != null) {
                    projection.destroy();
                }
                host.filter = entry;
                // Setting the dirty flag and calling requestRender asks the surface for a new
                // frame with the new filter; a null entry leaves no filter set.
                host.filterDirty = true;
                host.surfaceView.requestRender();
                return;
            case 5:
                final GlRenderer layerholder = (GlRenderer) this.target;
                final MediaTexture item2 = (MediaTexture) this.argument;
                Object lock = layerholder;
                // Locking the renderer keeps the attach and the texture swap together for other
                // code that locks the same object.
                synchronized (lock) {
                    if (item2 != null) {
                        // eglGetCurrentContext returns the context bound to the calling thread, so
                        // this kind must run where the renderer's GL context is current; a null
                        // texture just clears the field.
                        item2.attach(EGL14.eglGetCurrentContext(), ((GlRenderer) layerholder).eglDisplay);
                    }
                    ((GlRenderer) layerholder).texture = item2;
                }
                return;
            case 6:
                TaskWatcher entry2 = (TaskWatcher) this.target;
                HolderEntry cursor = (HolderEntry) this.argument;
                Logger logger5 = Logger.get();
                int i = TaskWatcher.state;
                logger5.getClass();
                // The entry is only handed to the watcher's queue here, not processed.
                entry2.queue.enqueue(cursor);
                return;
            case 7:
                final FilterHolder filterstate = (FilterHolder) this.target;
                final ShaderFilter sectionchunk = (ShaderFilter) this.argument;
                // Like kind 4, except the field is nulled after the old filter is destroyed and
                // before the replacement is stored.
                ShaderFilter bindingxorraw = filterstate.filter;
                if (bindingxorraw != null) {
                    bindingxorraw.destroy();
                    ShaderFilter rendererargument = filterstate.filter;
                    // A destroyed indexed filter has the texture in its slot deleted and the slot
                    // reset to -1.
                    if (rendererargument instanceof IndexedShaderFilter) {
                        IndexedShaderFilter source3 = (IndexedShaderFilter) rendererargument;
                        android.opengl.GLES20.glDeleteTextures(1, new int[]{source3.slot}, 0);
                        source3.slot = -1;
                    }
                    filterstate.filter = null;
                }
                filterstate.filter = sectionchunk;
                // filterApplied marks that a new filter was set before a frame is requested from
                // the renderer.
                filterstate.filterApplied = true;
                filterstate.renderer.requestRender();
                return;
            case 8:
                final PurchaseListener broadcast = (PurchaseListener) this.argument;
                final BillingPurchaseLauncher bridge = (BillingPurchaseLauncher) this.target;
                broadcast.getClass();
                // Kinds 8, 9, 10 and 12 reuse the one static BillingResult in BillingResponses.
                // Each logs an event built from it with its own second code, then notifies its
                // listener.
                BillingResult result = BillingResponses.result;
                broadcast.log(BillingEvents.create(24, 8, result));
                // The launcher gets the shared result and null as its second argument.
                bridge.launchBillingFlow(result, null);
                return;
            case 9:
                final PurchaseListener broadcast2 = (PurchaseListener) this.argument;
                final PurchasesUpdatedListener bridge2 = (PurchasesUpdatedListener) this.target;
                BillingResult result2 = BillingResponses.result;
                broadcast2.log(BillingEvents.create(24, 9, result2));
                // A fresh empty list rather than null is passed, so the listener can iterate it;
                // kind 10 does the same for SKU details.
                bridge2.onPurchasesUpdated(result2, new ArrayList());
                return;
            case 10:
                final PurchaseListener broadcast3 = (PurchaseListener) this.argument;
                final SkuDetailsResponseListener bridge3 = (SkuDetailsResponseListener) this.target;
                BillingResult result3 = BillingResponses.result;
                broadcast3.log(BillingEvents.create(24, 7, result3));
                bridge3.onSkuDetailsResponse(result3, new ArrayList());
                return;
            case 11:
                BillingResult result4 = (BillingResult) this.target;
                final PurchaseListener broadcast4 = (PurchaseListener) this.argument;
                // Here the result comes from target, and the listener is read through the
                // broadcast object at run time. A listener cleared before this runs only produces
                // a warning, and purchases are passed as null, not as an empty list.
                if ((PurchasesUpdatedListener) broadcast4.broadcast.listener != null) {
                    ((PurchasesUpdatedListener) broadcast4.broadcast.listener).onPurchasesUpdated(result4, null);
                    return;
                } else {
                    android.util.Log.w("BillingClient", "No valid listener is set in BroadcastManager");
                    return;
                }
            case 12:
                final PurchaseListener broadcast5 = (PurchaseListener) this.argument;
                final AcknowledgePurchaseResponseListener bridge4 = (AcknowledgePurchaseResponseListener) this.target;
                BillingResult result5 = BillingResponses.result;
                broadcast5.log(BillingEvents.create(24, 3, result5));
                bridge4.onAcknowledgePurchaseResponse(result5);
                return;
            case 13:
                final Future target = (Future) this.argument;
                // Acts as a timeout check: a future that already finished or was cancelled is left
                // alone.
                if (target.isDone() || target.isCancelled()) {
                    return;
                }
                final Runnable argument = (Runnable) this.target;
                // cancel(true) interrupts the running task if there is one; the optional callback
                // in target runs only after the cancel and the warning.
                target.cancel(true);
                android.util.Log.w("BillingClient", "Async task is taking too long, cancel it!");
                if (argument != null) {
                    argument.run();
                    return;
                }
                return;
            case 14:
                final ArchivePromoPrefs host2 = (ArchivePromoPrefs) this.target;
                final ConfigCache event = (ConfigCache) this.argument;
                final ToneController state = (ToneController) host2.toneController;
                ToneGenerator tone = null;
                try {
                    // Plays the tone and blocks this thread on the latch until another thread
                    // counts it down. Every exit then releases the generator if it was created and
                    // counts the latch down, so other waiters on the latch are freed too.
                    ToneLogger.logInfo(host2, "Starting tone " + event);
                    EventLogger logger6 = (EventLogger) host2.logger;
                    logger6.getClass();
                    // Created inside the try, so tone is still null if construction throws, and
                    // each handler checks for that before releasing.
                    tone = new ToneGenerator(0, 80);
                    tone.startTone(22);
                    state.getClass();
                    CountDownLatch countDownLatch = (CountDownLatch) host2.latch;
                    if (countDownLatch != null) {
                        // Integer.MAX_VALUE milliseconds is about 24.9 days, so the wait is
                        // effectively unbounded; with a null latch the tone is released right
                        // after it starts.
                        countDownLatch.await(Integer.MAX_VALUE, TimeUnit.MILLISECONDS);
                    }
                } catch (InterruptedException unused2) {
                    try {
                        Log2.log(5, ToneLogger.describe(host2), "Interrupted while playing in-call tone.");
                    } catch (Throwable th7) {
                        if (tone != null) {
                            tone.release();
                        }
                        CountDownLatch countDownLatch4 = (CountDownLatch) host2.latch;
                        if (countDownLatch4 != null) {
                            countDownLatch4.countDown();
                        }
                        state.getClass();
                        throw th7;
                    }
                    if (tone != null) {
                        tone.release();
                    }
                    CountDownLatch countDownLatch3 = (CountDownLatch) host2.latch;
                    if (countDownLatch3 != null) {
                        countDownLatch3.countDown();
                    }
                    state.getClass();
                    return;
                } catch (Throwable th10) {
                    if (tone != null) {
                        tone.release();
                    }
                    CountDownLatch countDownLatch5 = (CountDownLatch) host2.latch;
                    if (countDownLatch5 != null) {
                        countDownLatch5.countDown();
                    }
                    state.getClass();
                    throw th10;
                }
                ToneGenerator tone2 = tone;
                tone2.release();
                CountDownLatch countDownLatch2 = (CountDownLatch) host2.latch;
                if (countDownLatch2 != null) {
                    countDownLatch2.countDown();
                }
                return;
            case 15:
                final DialerFragment event2 = (DialerFragment) this.target;
                final long[] cache = (long[]) this.argument;
                // Old left and top offsets keyed by item id; each visible row is animated from its
                // old offset back to where it now sits.
                LongSparseArray positions = event2.leftPositions;
                LongSparseArray positions2 = event2.topPositions;
                int windowPosition = event2.listView.getFirstVisiblePosition();
                AnimatorSet set = new AnimatorSet();
                ArrayList<Animator> animations = new ArrayList<>();
                int i2 = 0;
                while (i2 < event2.listView.getChildCount()) {
                    View row = event2.listView.getChildAt(i2);
                    // Child i2 maps to adapter position firstVisible + i2; with first visible 10,
                    // child 3 is item 13, and children with no adapter item are skipped.
                    int realPosition = windowPosition + i2;
                    if (event2.adapter.hasItem(realPosition)) {
                        long id = ((AdapterRow) event2.adapter.items.get(realPosition)).itemId;
                        boolean wasRemoved = false;
                        int k = 0;
                        while (true) {
                            // Linear search of the ids in argument; a match makes the row fade in
                            // instead of moving.
                            if (k < cache.length) {
                                if (cache[k] == id) {
                                    wasRemoved = true;
                                    break;
                                }
                                k++;
                            } else {
                                break;
                            }
                        }
                        if (wasRemoved) {
                            animations.add(ObjectAnimator.ofFloat(row, "alpha", 0.0f, 1.0f));
                            // The first listed row fades in and ends the pass over the remaining rows.
                            break;
                        } else {
                            Integer ratio = (Integer) positions2.get(id, null);
                            Integer position = (Integer) positions.get(id, null);
                            int scrollX = row.getTop();
                            int bottom = row.getLeft();
                            // With a saved left of 120 and a current left of 40, translationX
                            // animates from 80 to 0, so the row appears to slide from its old
                            // spot; a missing or equal saved value adds no animator. Top works the
                            // same way with translationY.
                            if (position != null && position.intValue() != bottom) {
                                animations.add(ObjectAnimator.ofFloat(row, "translationX", position.intValue() - bottom, 0.0f));
                            }
                            if (ratio != null && ratio.intValue() != scrollX) {
                                animations.add(ObjectAnimator.ofFloat(row, "translationY", ratio.intValue() - scrollX, 0.0f));
                            }
                        }
                    }
                    i2++;
                }
                // An empty animator list starts nothing, and all collected animators play together
                // for the fragment's duration.
                if (animations.size() > 0) {
                    set.setDuration(event2.animationDuration).playTogether(animations);
                    set.start();
                }
                // Saved offsets are cleared even when nothing animated, so stale values cannot
                // feed a later run.
                positions2.clear();
                positions.clear();
                return;
            case 16:
                final ActivityCallbacks callbacks = (ActivityCallbacks) this.argument;
                // Stores target as the callbacks' activity; kind 17 unregisters a callbacks object
                // of this type from the Application.
                callbacks.activity = this.target;
                return;
            case 17:
                Application api = (Application) this.argument;
                api.unregisterActivityLifecycleCallbacks((ActivityCallbacks) this.target);
                return;
            case 18:
                Object delegate = this.target;
                final Object token = this.argument;
                try {
                    // Stops the activity through the reflected framework method: argument is the
                    // receiver, target the first parameter, and saveState is false. The
                    // three-parameter form is used whenever it was found.
                    Method action = ActivityRecreator.stopWithArgs;
                    if (action != null) {
                        Object[] queryargs = {delegate, Boolean.FALSE, "AppCompat recreation"};
                        action.invoke(token, queryargs);
                    } else {
                        // If neither method was found, invoking the null stopNoArgs throws
                        // NullPointerException, which the next handler drops because its class is
                        // not exactly RuntimeException.
                        ActivityRecreator.stopNoArgs.invoke(token, delegate, Boolean.FALSE);
                    }
                } catch (RuntimeException queryName) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Other RuntimeExceptions are dropped silently, and any other
                    // Throwable is logged.
                    if (queryName.getClass() == RuntimeException.class && queryName.getMessage() != null && queryName.getMessage().startsWith("Unable to stop")) {
                        throw queryName;
                    }
                } catch (Throwable th8) {
                    android.util.Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th8);
                }
                return;
            case 19:
                final Uri namevalue = (Uri) this.argument;
                PlaybackListener holder2 = (PlaybackListener) this.target;
                // The layout may have switched to another voicemail while the fetch ran, so the
                // duration is bound only if its uri still equals the fetched one; Objects.equals
                // counts two nulls as equal.
                if (Objects.equals(namevalue, holder2.layout.uri)) {
                    VoicemailPlaybackLayout playback2 = holder2.layout;
                    CallUtils.bind(playback2.context, namevalue, playback2);
                    return;
                }
                return;
            case 20:
                TaggedDelegate header = (TaggedDelegate) this.target;
                final Bitmap delegate2 = (Bitmap) this.argument;
                ThumbAdapter adapter = ((VideoTrimmerView) header.target).thumbAdapter;
                // Each bitmap is appended in arrival order and the whole adapter is refreshed.
                adapter.bitmaps.add(delegate2);
                adapter.notifyDataSetChanged();
                return;
            case 21:
                cacheWorkSpec();
                return;
            case 22:
                final VideoRecordActivity activity = (VideoRecordActivity) this.target;
                // The activity is the lifecycle owner, so LiveData delivers only while it is
                // active and drops the observer when it is destroyed; the observer gets this
                // runnable and index 0, where kind 23 passes 1.
                activity.viewModel.getLiveData().observe(activity, new LiveDataObserver(this, 0));
                return;
            case 23:
                final EditorScreen activity2 = (EditorScreen) this.target;
                activity2.editorViewModel.getLiveData().observe(activity2, new LiveDataObserver(this, 1));
                return;
            case 24:
                runAndRelease();
                return;
            case 25:
                // Nothing happens once the result future has failed; otherwise this waits for the
                // foreground info future in argument.
                if (((ForegroundRunnable) this.target).result.state instanceof FailedResult) {
                    return;
                }
                try {
                    ForegroundInfo iterator = (ForegroundInfo) ((ResultFuture) this.argument).get();
                    // A null info throws IllegalStateException naming the worker class, and the
                    // catch below turns it into the result's exception.
                    if (iterator == null) {
                        StringBuilder sb4 = new StringBuilder("Worker was marked important (");
                        String widget = ((ForegroundRunnable) this.target).spec.workerClass;
                        sb4.append(widget);
                        sb4.append(") but did not provide ForegroundInfo");
                        throw new IllegalStateException(sb4.toString());
                    }
                    Logger logger7 = Logger.get();
                    int notifyId = ForegroundRunnable.notifyId;
                    String widget2 = ((ForegroundRunnable) this.target).spec.workerClass;
                    logger7.getClass();
                    ForegroundRunnable refresher = (ForegroundRunnable) this.target;
                    ResultFuture iHelper = refresher.result;
                    ForegroundNotifier mDb = refresher.notifier;
                    Context mWorkScheduler = refresher.context;
                    UUID key = refresher.request.getId();
                    mDb.getClass();
                    // A new future goes to the NotificationTask queued on the notifier's queue and
                    // is chained into result, so result completes only when that future does.
                    ResultFuture capacity = new ResultFuture();
                    ((EglState) mDb.queue).enqueue(new NotificationTask(mDb, capacity, key, iterator, mWorkScheduler));
                    iHelper.setFuture(capacity);
                    return;
                } catch (Throwable th9) {
                    ((ForegroundRunnable) this.target).result.setException(th9);
                    return;
                }
            case 26:
                ((ViewModelFactory) this.target).cache.remove((Class) this.argument);
                return;
            case 27:
                ((ViewModelFactory) this.target).cache.remove((Class) this.argument);
                return;
            case 28:
                ((ViewModelFactory) this.target).cache.remove((Class) this.argument);
                return;
            default:
                ((ViewModelFactory) this.target).cache.remove((Class) this.argument);
                return;
        }
    }
}

/**
 * The framework's stop methods that kind 18 calls before AppCompat recreates an activity:
 * ActivityThread.performStopActivity with (token, saveState, reason) and, on older versions, with
 * (token, saveState). Either is null where the framework lacks it. (AndroidX core keeps its own
 * copy of these lookups package-private.)
 */
final class ActivityRecreator {
    /**
     * Both lookups run once, when the class initializes.
     */
    static final Method stopWithArgs = find(android.os.IBinder.class, boolean.class, String.class);
    static final Method stopNoArgs = find(android.os.IBinder.class, boolean.class);

    /**
     * Any failure, such as a missing class or method or a refused setAccessible, yields null
     * instead of an exception, so class initialization cannot fail here.
     */
    private static Method find(Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
            // setAccessible lets a later invoke skip Java access checks on the framework method.
            method.setAccessible(true);
            return method;
        } catch (Throwable th) {
            return null;
        }
    }
}

/** The in-call tone player that kind 14 runs: its tone controller, event logger and the latch that ends the tone. */
final class ArchivePromoPrefs {
    /**
     * Cast by kind 14 to ToneController.
     */
    Object toneController;
    Object logger;
    /**
     * Cast to CountDownLatch: kind 14 waits on it while the tone plays and counts it down
     * afterwards; null means no waiting.
     */
    Object latch;
}

/** A pending fetch of a voicemail for the playback layout (kind 19 binds it once fetched). */
final class PlaybackListener {
    /**
     * Its uri decides whether a fetched result still applies.
     */
    VoicemailPlaybackLayout layout;
}

final class CallUtils {
    /** Shows the fetched voicemail's length on the playback layout (the voicemail table keeps it in seconds). */
    static void bind(Context context, Uri voicemailUri, VoicemailPlaybackLayout layout) {
        // Stays 0 when the query returns no cursor or no row, or fails, so the layout then shows a
        // zero length.
        int durationMs = 0;
        // try-with-resources closes the cursor on every path, and a null cursor is simply not
        // closed.
        try (android.database.Cursor cursor = context.getContentResolver().query(
                voicemailUri, new String[] {android.provider.VoicemailContract.Voicemails.DURATION}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Converts seconds to milliseconds: a 42-second voicemail gives 42000.
                durationMs = (int) (cursor.getLong(0) * 1000);
            }
        } catch (RuntimeException e) {
            // Query failures are logged and do not reach the caller.
            android.util.Log.w("VoicemailPlayback", "duration of " + voicemailUri + " unreadable", e);
        }
        layout.updatePosition(0, durationMs);
    }
}

final class FlowHelper {
    /**
     * The job that stands for one tracked unit of work (kind 21) until the owner cancels it. The
     * flow-based constraint tracking it comes from is WorkManager 2.9's; 2.7.1 tracks constraints
     * itself, so the job only marks the unit as tracked.
     */
    static Job launch(Object executor, HolderEntry spec, CoroutineDispatcher dispatcher, Object owner) {
        // Job(null) creates an active job with no parent, so cancelling it from the owner's jobs
        // map affects no other coroutine.
        return kotlinx.coroutines.JobKt.Job(null);
    }
}
