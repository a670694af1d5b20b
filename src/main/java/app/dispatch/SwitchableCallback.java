/*
 * Gathers many unrelated callbacks in one class: kind, fixed at construction, picks the role, and
 * target holds the object that role works on, which each method casts to the type it needs.
 * onComplete, onError, onSuccess, onApplyWindowInsets and toString branch on kind, while the other
 * methods act on target directly, so an instance works only through the methods matching its kind.
 * Roles range from dialog, ad, call and view listeners to ExoPlayer DASH manifest loading, byte
 * and certificate writing, Lottie cache files and Gson object construction. Private static helpers
 * reach library-private fields, methods and classes by reflection.
 */
package app.dispatch;

import androidx.core.view.accessibility.AccessibilityViewCommand;


import app.actions2.InCallPresenter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.telecom.TelecomManager;
import android.view.View;

import androidx.work.c0_2;

import com.android.billingclient.api.QueryProductDetailsParams.Product;


import call.Call2;
import call.CallManager;

import com.jackandphantom.carouselrecyclerview.CarouselLayoutManager;
import io.reactivex.functions.Consumer;
import com.aldevan.solsavel.view.calendarevents.VideoAlarmActivity;

import kotlin.jvm.internal.Intrinsics;

import com.aldevan.solsavel.view.AboutBannerAdView;
import com.aldevan.solsavel.view.BannerAdView;
import com.aldevan.solsavel.view.FacebookAdPopup;
import com.aldevan.solsavel.view.MoPubBannerAdView;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.SlideShowMakerActivity;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.internal.ObjectConstructor;

import okhttp3.ResponseBody;
import com.airbnb.lottie.network.FileExtension;

import java.security.cert.Certificate;

import dash.DashSource;
import dash.IsoTimeParser;
import dash.UtcTimeCallback;

import app.logging.Log2;

import dialogs.ActionListener;
import dialogs.DialogListener;
import dialogs.ResultListener;
import spamdialog.SettingsItem;

import io.reactivex.disposables.Disposable;

import editor.PrepareHandler;

import com.google.android.exoplayer2.source.dash.DashManifestStaleException;

import app.events.EventType;

import app.webview.feature.TaggedCallback;

import app.holder.BundleFactory;

import app.holder2.DeferredAction;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.SupportRequestManagerFragment;

import com.google.android.exoplayer2.upstream.Loader;

import app.analytics.EventLogger;

import app.logging.Loggers;

import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement;

import com.google.android.exoplayer2.ParserException;

import app.missedcall.BlockReportSpamListener;
import app.missedcall.CallLogViewHolder;
import app.missedcall.SpamReportHelper;


import app.common.PermissionUtils;

import player.PrepareListener;

import app.prefs.PreferenceStore;

import app.missedcall.BlockReportSpamListener;


import io.reactivex.Observer;

import com.google.gson.internal.reflect.ReflectionHelper;


import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.android.exoplayer2.source.LoadEventInfo;


import app.task.TaskRunnable;


import app.ui2.ContactListAdapter;
import app.ui2.SelectContactsFragment;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.DataSourceException;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.exoplayer2.upstream.ParsingLoadable;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.exoplayer2.upstream.Loader;

import com.google.android.exoplayer2.util.Util;
import app.logging.Log2;

import app.util3.AppUtils;

public final class SwitchableCallback implements CarouselLayoutManager.OnSelected, Consumer, LifecycleListener, DialogListener, ActionListener, SingleObserver, CompletableObserver, Loader.Callback, OnApplyWindowInsetsListener, ObjectConstructor, AccessibilityViewCommand, Observer, PrepareListener, ResultListener {
    /**
     * Picks the role: the switch-based methods branch on it, and it decides what the int-only
     * constructor stores in target.
     */
    public final int kind;
    /**
     * The object the role works on, cast per method (an activity, a view, a DASH source, a stream,
     * a constructor, a context and so on). setProducts overwrites it, so it can change after
     * construction.
     */
    public Object target;
    /** Kind 26: the billing library's payload that MultiDispatchHandler(SwitchableCallback) takes as its target. */
    public Object billingPayload;

    /**
     * Stores the target as given, with no check that its type suits kind; a mismatch shows only
     * when a method casts it.
     */
    public SwitchableCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void clear() {
    }

    private final void attachSubscription(Disposable handle) {
    }

    private final void cancelSubscription(Disposable handle) {
    }

    private final void detachSubscription(Disposable handle) {
    }

    private final void handleSubscription(Disposable handle) {
    }

    private final void disposeSubscription(Disposable handle) {
    }

    @Override
    public void onStart() {
    }

    /** Kind 3: the alarm screen's carousel came to rest on an item: snooze (0), swipe (1) or dismiss (2). */
    @Override
    public void onItemSelected(int position) {
        VideoAlarmActivity.Companion.handleAction((VideoAlarmActivity) this.target, position);
    }

    /** As the success consumer of a single (the banner pixel hit, kind 9), it does what onSuccess does. */
    @Override
    public void accept(Object obj) {
        onSuccess(obj);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSubscribe(Disposable handle) {
        int i = this.kind;
    }

    private final void onFailure(Throwable th) {
    }

    @Override
    public void onComplete() {
        // Only kind 7 reacts when the completable finishes; every other kind returns without
        // effect.
        switch (this.kind) {
            case 7: {
                // Kind 7 copies the call log row's number, country code, call type and contact
                // source into a block/report listener bound to the row's spam helper, then opens
                // the block-report dialog for the displayed number.
                CallLogViewHolder callLogViewHolder = (CallLogViewHolder) this.target;
                SpamReportHelper spamReporter = callLogViewHolder.spamReporter;
                String displayNumber = callLogViewHolder.displayNumber;
                String number = callLogViewHolder.number;
                String countryIso = callLogViewHolder.countryIso;
                int callType = callLogViewHolder.callType;
                int sourceType = callLogViewHolder.contactInfo.sourceType;
                SpamReportHelper spamReportHelper = (SpamReportHelper) spamReporter;
                Loggers.of(spamReportHelper.context).getClass();
                BlockReportSpamListener listener = new BlockReportSpamListener(spamReportHelper, number, countryIso, callType, sourceType);
                SettingsItem settingsItem = new SettingsItem();
                settingsItem.isSpamEnabled = true;
                settingsItem.displayNumber = displayNumber;
                settingsItem.positiveListener = listener;
                settingsItem.dismissListener = null;
                settingsItem.show(spamReportHelper.fragmentManager, "BlockReportSpamDialog");
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onError(Throwable th) {
        // Each kind does the same on error as onSuccess does on success. Kinds 8, 9 and 11 clear
        // their banner view's loading flag, kind 10 saves an empty string to the popup's
        // preference store, and other kinds ignore the error.
        switch (this.kind) {
            case 8:
                // The Kotlin null check throws for a null throwable before the flag is cleared.
                Intrinsics.checkNotNullParameter(th, "e");
                ((AboutBannerAdView) this.target).loading = false;
                return;
            case 9:
                Intrinsics.checkNotNullParameter(th, "e");
                ((BannerAdView) this.target).loading = false;
                return;
            case 10:
                new PreferenceStore((FacebookAdPopup) this.target).save("");
                return;
            case 11:
                Intrinsics.checkNotNullParameter(th, "e");
                ((MoPubBannerAdView) this.target).loading = false;
                return;
            default:
                return;
        }
    }

    @Override
    public void onNext(Object obj) {
        // Each emitted item is the filter text, and the cast fails for any other item type;
        // nothing happens while the fragment has no adapter.
        String str = (String) obj;
        ContactListAdapter contactListAdapter = ((SelectContactsFragment) this.target).adapter;
        if (contactListAdapter != null) {
            contactListAdapter.selectionListener.filter(str);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // The value is cast to ResponseBody before the switch, so every kind needs a ResponseBody
        // result. A null passes the cast but fails the null check for every kind except 10. The
        // default branch covers kind 11 and any unlisted kind.
        int i = this.kind;
        ResponseBody outcome = (ResponseBody) obj;
        switch (i) {
            case 8:
                Intrinsics.checkNotNullParameter(outcome, "t");
                ((AboutBannerAdView) this.target).loading = false;
                return;
            case 9:
                Intrinsics.checkNotNullParameter(outcome, "t");
                ((BannerAdView) this.target).loading = false;
                return;
            case 10:
                new PreferenceStore((FacebookAdPopup) this.target).save("");
                return;
            default:
                Intrinsics.checkNotNullParameter(outcome, "t");
                ((MoPubBannerAdView) this.target).loading = false;
                return;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Kind 15 tracks insets for an app bar, and every other kind treats the target as a bottom
        // sheet dialog. Both branches return the insets unchanged.
        switch (this.kind) {
            case 15:
                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                // Insets are kept only when the app bar fits system windows; otherwise null is
                // stored, which still counts as a change if insets were held before.
                WindowInsetsCompat appliedInsets = appBarLayout.getFitsSystemWindows() ? insets : null;
                // When the stored value already equals the new one, nothing is written and no
                // layout pass is requested.
                if (!Objects.equals(readField(appBarLayout, AppBarLayout.class, "lastInsets"), appliedInsets)) {
                    writeField(appBarLayout, AppBarLayout.class, "lastInsets", appliedInsets);
                    // Drawing is enabled only with a status bar foreground and a positive top
                    // inset; in every other case willNotDraw is set, so onDraw is skipped.
                    appBarLayout.setWillNotDraw(!(appBarLayout.getStatusBarForeground() != null && (int) callMethod(appBarLayout, AppBarLayout.class, "getTopInset") > 0));
                    appBarLayout.requestLayout();
                    break;
                }
                break;
            default:
                BottomSheetDialog bottomSheet = (BottomSheetDialog) this.target;
                // The callback made for earlier insets is removed first, so the behavior keeps at
                // most one edge-to-edge callback from this dialog.
                Object oldCallback = readField(bottomSheet, BottomSheetDialog.class, "edgeToEdgeCallback");
                if (oldCallback != null) {
                    bottomSheet.getBehavior().removeBottomSheetCallback((BottomSheetBehavior.BottomSheetCallback) oldCallback);
                }
                // A new callback is built from the sheet view and the current insets by
                // reflection, because its class and the dialog's fields are private.
                writeField(bottomSheet, BottomSheetDialog.class, "edgeToEdgeCallback", newEdgeToEdgeCallback((View) readField(bottomSheet, BottomSheetDialog.class, "bottomSheet"), insets));
                BottomSheetBehavior bottomSheetBehavior = bottomSheet.getBehavior();
                Object newCallback = readField(bottomSheet, BottomSheetDialog.class, "edgeToEdgeCallback");
                // The new callback goes straight into the behavior's private callbacks list, and
                // only when absent, so a repeated inset pass cannot register it twice.
                ArrayList arrayList = (ArrayList) readField(bottomSheetBehavior, BottomSheetBehavior.class, "callbacks");
                if (!arrayList.contains(newCallback)) {
                    arrayList.add(newCallback);
                    break;
                }
                break;
        }
        return insets;
    }

    @Override
    public void onAction() {
        Loggers.of((Context) this.target).getClass();
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // Accessibility dismiss command: returns false when the behavior refuses to dismiss this
        // view, so the command counts as not handled.
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        if (swipeDismissBehavior.canSwipeDismissView(view)) {
            boolean isRtl = view.getLayoutDirection() == 1;
            int swipeDirection = (int) readField(swipeDismissBehavior, SwipeDismissBehavior.class, "swipeDirection");
            int sign = 1;
            // The view slides left for direction 0 in a right-to-left layout or direction 1 in a
            // left-to-right one, and right otherwise. Example: a 300 px wide view with direction 1
            // in a left-to-right layout is offset by -300.
            boolean towardsLeft = (swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl);
            int width = view.getWidth();
            if (towardsLeft) {
                sign = -1;
            }
            view.offsetLeftAndRight(sign * width);
            // Alpha 0 leaves the moved view invisible before the listener is told.
            view.setAlpha(0.0f);
            // The behavior's listener is cast to TaggedCallback; when none is set, the view is
            // still moved and hidden and true is returned.
            TaggedCallback taggedCallback = (TaggedCallback) (Object) swipeDismissBehavior.getListener();
            if (taggedCallback != null) {
                taggedCallback.hideAndReset(view);
                return true;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onSilenceRinger(Integer num) {
        InCallPresenter popupHost = (InCallPresenter) this.target;
        // A null value or -1 means there is nothing to do; any other number silences the ringer
        // and rejects the ringing call.
        if (num == null || num.intValue() == -1) {
            return;
        }
        Context context = popupHost.context;
        // The ringer is silenced only when the permission check passes. A SecurityException at
        // call time is logged at priority 5 instead of thrown, and the call is rejected either
        // way.
        if (PermissionUtils.hasPermission(context)) {
            try {
                ((TelecomManager) context.getSystemService("telecom")).silenceRinger();
            } catch (SecurityException unused) {
                Log2.log(5, "TelecomUtil", "TelecomManager.silenceRinger called without permission.");
            }
        }
        CallManager callManager = popupHost.callList;
        // With no call list or no ringing call, only the ringer is affected.
        if (callManager == null || callManager.getRingingCall() == null) {
            return;
        }
        Call2 ringingCall = callManager.getRingingCall();
        // The call is rejected without a text message, and then its wrapper's state is set to 14.
        ringingCall.call.reject(false, null);
        ringingCall.setState(14);
    }

    @Override
    public void onUnblock(ContentValues contentValues) {
        // Unblocking refreshes the owning fragment first, then reports the listener's number with
        // the action "unblock".
        BlockReportSpamListener promoPrefs = (BlockReportSpamListener) this.target;
        SpamReportHelper spamReportHelper = (SpamReportHelper) promoPrefs.owner;
        EventLogger eventLogger = Loggers.of(spamReportHelper.context);
        EventType eventType = EventType.UNKNOWN_AOSP_EVENT_TYPE;
        eventLogger.getClass();
        spamReportHelper.fragment.refresh();
        SpamReportHelper.sendSpamReport(spamReportHelper, (String) promoPrefs.number, "unblock");
    }

    public File getNetworkCacheDir() {
        Context cacheContext = (Context) this.target;
        // The Lottie network cache lives in a fixed subdirectory of the app cache dir. A plain
        // file with that name is deleted first so the directory can be created.
        File file = new File(cacheContext.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public void setProducts(List list) {
        // An empty list is rejected before any other work.
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet hashSet = new HashSet();
        for (Product product : (List<Product>) list) {
            // Products whose zzb() value equals "play_pass_subs" are left out of the type check,
            // and any two other distinct values throw. Example: A, A and "play_pass_subs" leave
            // one entry in the set and pass; A and B throw.
            if (!"play_pass_subs".equals(product.zzb())) {
                hashSet.add(product.zzb());
            }
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        // On success target is replaced by zzco.zzk(list), so whatever target held before is
        // dropped.
        this.target = zzco.zzk(list);
    }

    /** Writes the int big-endian. */
    public void writeInt(int value) {
        // Highest byte first: 0x01020304 writes 01, 02, 03, 04. Target must be a
        // ByteArrayOutputStream, as the kind 18 constructor provides.
        ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) this.target;
        byteArrayOutputStream.write((byte) (value >>> 24));
        byteArrayOutputStream.write((byte) (value >>> 16));
        byteArrayOutputStream.write((byte) (value >>> 8));
        byteArrayOutputStream.write((byte) value);
    }

    public void writeBytes(byte[] bytes) {
        // OutputStream declares write(byte[]) with IOException, so any failure is rethrown
        // unchecked with the same message and the original as cause.
        try {
            ((ByteArrayOutputStream) this.target).write(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    @Override
    public Object construct() {
        // Invokes the no-argument constructor held in target; the null argument array means no
        // arguments.
        Constructor constructor = (Constructor) this.target;
        try {
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            StringBuilder sb = new StringBuilder("Failed to invoke constructor '");
            sb.append(ReflectionHelper.constructorToString(constructor));
            sb.append("' with no args");
            throw new RuntimeException(sb.toString(), e);
        } catch (InvocationTargetException e2) {
            StringBuilder sb2 = new StringBuilder("Failed to invoke constructor '");
            sb2.append(ReflectionHelper.constructorToString(constructor));
            sb2.append("' with no args");
            throw new RuntimeException(sb2.toString(), e2.getCause());
        } catch (IllegalAccessException e3) {
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
        }
    }

    public File writeStreamToCache(String url, InputStream inputStream, FileExtension extension) throws IOException {
        // Writes to the temp name for this URL (temp = true), replacing any file of that name, and
        // returns that file.
        String cacheFileName = cacheFileName(url, extension, true);
        File file = new File(getNetworkCacheDir(), cacheFileName);
        // The nested finally blocks close the output first and always close the input, even when
        // opening the file fails.
        try {
            OutputStream outputStream = new FileOutputStream(file);
            try {
                // Copies 1 KB at a time until read returns -1, then flushes before returning.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        outputStream.write(buffer, 0, read);
                    } else {
                        outputStream.flush();
                        return file;
                    }
                }
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    public void writeCertificate(Certificate certificate) {
        // Appends the certificate's encoded bytes; an encoding failure surfaces as a
        // RuntimeException with the original as cause.
        try {
            ((ByteArrayOutputStream) this.target).write(certificate.getEncoded());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    @Override
    public Loader.LoadErrorAction onLoadError(Loader.Loadable loadTask, long elapsedMs, long durationMs, IOException iOException, int errorCount) {
        // Manifest load failure: chooses the retry delay, reports the error to the dispatcher with
        // its fatal flag, and returns the matching action to the loader.
        ParsingLoadable parsingLoad = (ParsingLoadable) loadTask;
        DashSource dashSource = (DashSource) this.target;
        Object nextId = LoadEventInfo.getNewId();
        long taskId = parsingLoad.loadTaskId;
        Uri uri = parsingLoad.getUri();
        LoadEventInfo loadInfo = new LoadEventInfo(taskId, parsingLoad.dataSpec, uri, parsingLoad.getResponseHeaders(), elapsedMs, durationMs, parsingLoad.bytesLoaded());
        int type = parsingLoad.type;
        dashSource.errorPolicy.getClass();
        // Starts at the no-delay sentinel; it stays there, meaning a fatal error, unless the cause
        // walk reaches the end of the chain.
        long retryDelay = -9223372036854775807L;
        // Parser, missing-file, cleartext and unexpected errors, and position-out-of-range causes, are not retried.
        if (!(iOException instanceof ParserException) && !(iOException instanceof FileNotFoundException)
                && !(iOException instanceof HttpDataSource.CleartextNotPermittedException) && !(iOException instanceof Loader.UnexpectedLoaderException)) {
            int defaultReason = DataSourceException.POSITION_OUT_OF_RANGE;
            Throwable cause = iOException;
            while (true) {
                if (cause == null) {
                    // The delay grows by one second per earlier failure and is capped at five:
                    // errorCount 1 gives 0 ms, 3 gives 2000 ms, 8 gives 5000 ms.
                    retryDelay = Math.min((errorCount - 1) * 1000, 5000);
                    break;
                }
                // Reason 2008 is checked on every link of the cause chain; a match stops the walk
                // with the sentinel still set.
                if ((cause instanceof DataSourceException) && ((DataSourceException) cause).reason == 2008) {
                    break;
                }
                cause = cause.getCause();
            }
        }
        Loader.LoadErrorAction action;
        if (retryDelay == -9223372036854775807L) {
            action = Loader.DONT_RETRY_FATAL;
        } else {
            // false keeps the loader's error count, so the next failure passes a higher
            // errorCount.
            action = Loader.createRetryAction(false, retryDelay);
        }
        // The fatal flag comes from the action itself, so the dispatcher and the loader see the
        // same decision.
        boolean fatal = !action.isRetry();
        dashSource.dispatcher.loadError(loadInfo, type, iOException, fatal);
        return action;
    }

    @Override
    public void onPrepared() {
        // The follow-up is posted to the owning slideshow activity's UI thread instead of running
        // in this callback.
        Activity activity = (SlideShowMakerActivity) ((movie.MovieController) this.target).owner;
        activity.getClass();
        activity.runOnUiThread(new TaskRunnable(this, 18));
    }

    @Override
    public void onLoadCanceled(Loader.Loadable loadTask, long elapsedMs, long durationMs, boolean released) {
        ParsingLoadable parsingLoad = (ParsingLoadable) loadTask;
        // A canceled manifest load is only reported, with unset times; the source's manifest and
        // counters stay as they were.
        DashSource dashSource = (DashSource) this.target;
        Object nextId = LoadEventInfo.getNewId();
        long taskId = parsingLoad.loadTaskId;
        Uri uri = parsingLoad.getUri();
        LoadEventInfo loadInfo = new LoadEventInfo(taskId, parsingLoad.dataSpec, uri, parsingLoad.getResponseHeaders(), elapsedMs, durationMs, parsingLoad.bytesLoaded());
        dashSource.errorPolicy.getClass();
        dashSource.dispatcher.loadCanceled(loadInfo, parsingLoad.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }

    @Override
    public void onLoadCompleted(Loader.Loadable loadTask, long elapsedMs, long durationMs) {
        // Accepts or rejects a loaded manifest: reports completion, checks a dynamic manifest for
        // sync and staleness, adopts it, updates the manifest URI, and for the first manifest
        // resolves the server time before processing.
        ParsingLoadable parsingLoad = (ParsingLoadable) loadTask;
        DashSource dashSource = (DashSource) this.target;
        Object nextId = LoadEventInfo.getNewId();
        long taskId = parsingLoad.loadTaskId;
        Uri uri = parsingLoad.getUri();
        LoadEventInfo loadInfo = new LoadEventInfo(taskId, parsingLoad.dataSpec, uri, parsingLoad.getResponseHeaders(), elapsedMs, durationMs, parsingLoad.bytesLoaded());
        dashSource.errorPolicy.getClass();
        dashSource.dispatcher.loadCompleted(loadInfo, parsingLoad.type);
        DashManifest newManifest = (DashManifest) parsingLoad.getResult();
        DashManifest oldManifest = dashSource.manifest;
        // size is the old period count, 0 when no manifest was held yet; that 0 later marks the
        // first load.
        int size = oldManifest == null ? 0 : oldManifest.getPeriodCount();
        long firstStartMs = newManifest.getPeriod(0).startMs;
        int removedPeriods = 0;
        // Counts old periods that start before the new first period. Example: old starts at 0,
        // 10000 and 20000 ms with a new first start of 10000 ms give removedPeriods 1.
        while (removedPeriods < size && dashSource.manifest.getPeriod(removedPeriods).startMs < firstStartMs) {
            removedPeriods++;
        }
        if (newManifest.dynamic) {
            boolean reload = true;
            // Out of sync when more old periods remain than the new manifest has, for example 3
            // old, 1 removed and a new count of 1.
            if (size - removedPeriods > newManifest.getPeriodCount()) {
                Log2.warn("DashMediaSource", "Loaded out of sync manifest");
            } else {
                long expiredPublishTime = dashSource.expiredPublishTime;
                // Accepted only when no expiry is recorded or the publish time (ms) is later than it;
                // acceptance resets the reload counter.
                if (expiredPublishTime == -9223372036854775807L || newManifest.publishTimeMs > expiredPublishTime) {
                    dashSource.reloadAttempts = 0;
                    reload = false;
                } else {
                    Log2.warn("DashMediaSource", "Loaded stale dynamic manifest: " + newManifest.publishTimeMs + ", " + dashSource.expiredPublishTime);
                }
            }
            if (reload) {
                int attempts = dashSource.reloadAttempts;
                dashSource.reloadAttempts = attempts + 1;
                // attempts is the count before the increment, compared with the policy's retry
                // count for this load type. The delay follows onLoadError's rule: attempts 0 gives
                // 0 ms, 2 gives 2000 ms, capped at 5000 ms.
                if (attempts < dashSource.errorPolicy.retryCount(parsingLoad.type)) {
                    dashSource.handler.postDelayed(dashSource.refreshRunnable, Math.min((dashSource.reloadAttempts - 1) * 1000, 5000));
                    return;
                } else {
                    // Once retries are used up, the stale error is stored and the manifest is
                    // still not adopted.
                    dashSource.manifestError = new DashManifestStaleException();
                    return;
                }
            }
        }
        dashSource.manifest = newManifest;
        // loadPending survives only for a dynamic manifest; a static one clears it.
        dashSource.loadPending = newManifest.dynamic & dashSource.loadPending;
        // The load start is derived from the elapsed clock: elapsed 12000 ms and duration 500 ms
        // give a start of 11500 ms.
        dashSource.loadStartTime = elapsedMs - durationMs;
        dashSource.loadEndTime = elapsedMs;
        // The URI is swapped only when this load used the very Uri object now held, since ==
        // compares identity. The new value is the manifest's own location if it names one, else
        // the URI the load ended at.
        synchronized (dashSource.manifestUriLock) {
            if (parsingLoad.dataSpec.uri == dashSource.manifestUri) {
                Uri location = dashSource.manifest.location;
                if (location == null) {
                    location = parsingLoad.getUri();
                }
                dashSource.manifestUri = location;
            }
        }
        // First manifest only: a static one is processed at once, and a dynamic one first needs a
        // time offset from its UTC timing element.
        if (size == 0) {
            DashManifest manifest = dashSource.manifest;
            if (!manifest.dynamic) {
                dashSource.processManifest(true);
                return;
            }
            UtcTimingElement utcTiming = manifest.utcTiming;
            if (utcTiming == null) {
                dashSource.loadNtpTime();
                return;
            }
            String scheme = utcTiming.schemeIdUri;
            if (Util.areEqual(scheme, "urn:mpeg:dash:utc:direct:2014") || Util.areEqual(scheme, "urn:mpeg:dash:utc:direct:2012")) {
                try {
                    // Direct schemes carry the server time in the value, and the offset is that
                    // time minus the load end time; on a parse error, processing goes ahead
                    // without an offset.
                    dashSource.timeOffset = Util.parseXsDateTime(utcTiming.value) - dashSource.loadEndTime;
                    dashSource.processManifest(true);
                    return;
                } catch (ParserException e) {
                    Log2.error("DashMediaSource", "Failed to resolve time offset.", e);
                    dashSource.processManifest(true);
                    return;
                }
            } else if (Util.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2014") || Util.areEqual(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {
                // HTTP schemes load the time from the URL in the value as a type 5 load, with a
                // minimum retry count of 1, handled by UtcTimeCallback; the manifest is not
                // processed here.
                IsoTimeParser isoTimeParser = new IsoTimeParser();
                ParsingLoadable timeLoad = new ParsingLoadable(dashSource.dataSource, Uri.parse(utcTiming.value), 5, isoTimeParser);
                dashSource.loader.startLoading(timeLoad, new UtcTimeCallback(dashSource), 1);
                dashSource.dispatcher.loadStarted(new LoadEventInfo(timeLoad.loadTaskId, timeLoad.dataSpec, android.os.SystemClock.elapsedRealtime()), timeLoad.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
                return;
            } else if (Util.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2014") || Util.areEqual(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                IsoTimeParser xsDateParser = new IsoTimeParser();
                ParsingLoadable timeLoad = new ParsingLoadable(dashSource.dataSource, Uri.parse(utcTiming.value), 5, xsDateParser);
                dashSource.loader.startLoading(timeLoad, new UtcTimeCallback(dashSource), 1);
                dashSource.dispatcher.loadStarted(new LoadEventInfo(timeLoad.loadTaskId, timeLoad.dataSpec, android.os.SystemClock.elapsedRealtime()), timeLoad.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
                return;
            } else if (Util.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2014") || Util.areEqual(scheme, "urn:mpeg:dash:utc:ntp:2012")) {
                dashSource.loadNtpTime();
                return;
            }
            // Unknown schemes are logged, and the manifest is processed without an offset.
            Log2.error("DashMediaSource", "Failed to resolve time offset.", new IOException("Unsupported UTC timing scheme"));
            dashSource.processManifest(true);
            return;
        }
        // Later manifests shift the first period id by the count of old periods that started
        // before the new first one.
        dashSource.firstPeriodId += removedPeriods;
        dashSource.processManifest(true);
    }

    /** Glide's lifecycle asks nothing of these kinds on destroy either. */
    @Override
    public void onDestroy() {
    }

    /** A member the library keeps private, read by reflection. */
    private static Object readField(Object owner, Class<?> type, String name) {
        try {
            // getDeclaredField sees only fields declared on type itself, so type must be the
            // declaring class; any reflection failure becomes an IllegalStateException.
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A member the library keeps private, written by reflection. */
    private static void writeField(Object owner, Class<?> type, String name, Object value) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A no-argument method the library keeps package-private, called by reflection. */
    private static Object callMethod(Object owner, Class<?> type, String name) {
        try {
            // Looked up with no parameter types; the return value comes back boxed, so callers
            // cast it, as getTopInset is cast to int.
            java.lang.reflect.Method method = type.getDeclaredMethod(name);
            method.setAccessible(true);
            return method.invoke(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bottom sheet dialog's private edge-to-edge callback for the sheet and these insets. */
    private static Object newEdgeToEdgeCallback(View sheet, WindowInsetsCompat insets) {
        try {
            // The nested class is found by its binary name with the $ separator and built through
            // its (View, WindowInsetsCompat) constructor.
            Constructor constructor = Class.forName("com.google.android.material.bottomsheet.BottomSheetDialog$EdgeToEdgeCallback").getDeclaredConstructor(View.class, WindowInsetsCompat.class);
            constructor.setAccessible(true);
            return constructor.newInstance(sheet, insets);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 5:
                // Kind 5 appends the fragment it wraps; other kinds keep the default text.
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) this.target) + "}";
            default:
                return super.toString();
        }
    }

    public static String cacheFileName(String url, FileExtension cacheExtension, boolean temp) {
        // Temp files get ".temp" before the extension, so the temp name and the final name differ
        // only in their suffix.
        String extension = cacheExtension.extension;
        if (temp) {
            extension = ".temp".concat(extension);
        }
        String name = url.replaceAll("\\W+", "");
        // The name limit depends on the extension: with ".temp.json" (10 characters), the name may
        // be up to 232 characters.
        int maxLength = 242 - extension.length();
        if (name.length() > maxLength) {
            try {
                MessageDigest instance = MessageDigest.getInstance("MD5");
                byte[] digest = instance.digest(name.getBytes());
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digest.length; i++) {
                    // %02x prints a negative Byte unsigned, so each byte gives exactly two hex
                    // digits, and the 16-byte digest becomes a 32-character name.
                    sb.append(String.format("%02x", Byte.valueOf(digest[i])));
                }
                name = sb.toString();
            } catch (NoSuchAlgorithmException unused) {
                // Without MD5, the name is cut to the limit instead.
                name = name.substring(0, maxLength);
            }
        }
        return BundleFactory.concat("lottie_cache_", name, extension);
    }

    /**
     * Kind 18 gets a ByteArrayOutputStream for writeInt, writeBytes and writeCertificate. Kind 28
     * gets an empty list, kind 23 leaves target null, and every other kind gets a list of capacity 10.
     */
    public SwitchableCallback(int kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                this.target = new ByteArrayOutputStream();
                return;
            case 23:
                return;
            case 28:
                this.target = new ArrayList();
                return;
            default:
                this.target = new ArrayList(10);
                return;
        }
    }
}
