/*
 * Wraps one target object and one int kind, and answers many unrelated callback interfaces for it.
 * Each callback casts target to the type it expects and acts on that object, so a handler built
 * for one target type throws ClassCastException if another callback is called on it. Callers must
 * pair the constructor, and so the kind, with the callbacks they wire it to. A few methods switch
 * on kind to pick between targets: ensureProgressBar, onComplete, onSuccess, onError and toString.
 * The builder-style methods return this so calls chain, and only build reads the target.
 */
package app.dispatch;

import bytes.ByteSequence;
import bytes.Rope;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewpager2.widget.ViewPager2;

import actions.ActionListener;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;

import answer.AnswerFragment;
import answer.AudioTrimFragment;

import audio.AudioDiffCallback;

import builders.BuilderImpl;

import java.util.LinkedHashMap;

import app.callinfo.CallInfoUtils;

import checks.ParamChecks;

import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import collect.IntArrayUtils;

import com.aldevan.solsavel.model.primaryTagResponse;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.view.BannerAdView;
import com.aldevan.solsavel.view.FlickstreePlayerView;
import com.aldevan.solsavel.view.NewFlickstreePlayerView;
import com.aldevan.solsavel.view.aiVideoEditor.AIPickerPlayerView;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.SlideShowMakerActivity;
import com.google.android.gms.internal.play_billing.zzai;

import androidx.core.os.HandlerCompat;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.network.FileExtension;

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor;
import builders.CopyBuilder;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;

import dialogs.Lockable;
import dialogs.SelectionDialog;

import io.reactivex.disposables.Disposable;

import movie.MovieController;

import app.events.EventType;

import failures.SaveFailure;

import header.ConstantResolver;
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;
import header.MetadataHeader;

import retrofit2.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.ZipInputStream;

import layout.InsetsPaddingTarget;

import lifecycle.CallerInfoException;
import com.bumptech.glide.manager.SupportRequestManagerFragment;

import app.logging.Log2;

import logging.AnimLog;

import app.logging.Loggers;

import lookup.CallableSource;
import lookup.ClassLookup;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;

import observe.ChangeObserver;

import app.holder2.ContextHolder;

import pending.PendingErrorListener;

import com.google.android.exoplayer2.PlaybackException;
import errors.ErrorMessageSource;

import player.PlayerControls;


import retry.RetryPolicy;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import save.SaveTask;

import search.SearchBarCallbacks;

import sms.SmsHost;

import sources.Source;

import app.missedcall.CallLogViewHolder;
import app.missedcall.SpamReportHelper;

import io.reactivex.Observer;

import app.task.TaskRunnable;

import kotlin.text.StringsKt;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import app.ui.VideoGridFragment;

import app.videolist.VideoListFragment;
import app.videolist.VideoSectionAdapter;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import voicemail.util.VoicemailUtils;

/**
 * Holds one target object and answers each callback according to {@code kind}.
 */
public class MultiDispatchHandler
        implements SearchBarCallbacks, AudioDiffCallback, ChangeObserver,
        AudioTrimFragment, CallerInfoException, SelectionDialog, Lockable,
        AnswerFragment, PendingErrorListener, OnApplyWindowInsetsListener, SmsHost,
        Observer, CopyBuilder, ActionListener, ClassLookup, ErrorMessageSource  {
    /**
     * Object every callback casts and acts on; it is final, so its runtime type is fixed by the
     * constructor used and must match the callbacks this handler is registered for.
     */
    public final Object target;
    /**
     * Chooses the branch in the methods that switch on it; values not named in a switch take that
     * switch's default branch.
     */
    public final int kind;

    /**
     * Stores both values as given; nothing checks that obj has the type the callbacks for this
     * kind will cast to.
     */
    public MultiDispatchHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
    /**
     * Takes the callback's billingPayload as the target with kind 26; the cast throws
     * ClassCastException at construction if the payload is of another type.
     */
    public MultiDispatchHandler(SwitchableCallback callback) {
        this.kind = 26;
        this.target = (zzai) callback.billingPayload;
    }
    /**
     * Kind 0 with the callback itself as target, which is the shape fetchAnimation needs, since it
     * casts target to SwitchableCallback.
     */
    public MultiDispatchHandler(SwitchableCallback switchableCallback, RetryPolicy retryPolicy) {
        this.kind = 0;
        this.target = switchableCallback;
    }
    /**
     * Builds its own target from the kind: 18 gives shared preferences, 21 a main-thread Handler,
     * 23 an empty LinkedHashMap, and every other value an empty Stack, the shape pushRope needs.
     */
    public MultiDispatchHandler(int i) {
        this.kind = i;
        switch (i) {
            case 18:
                // Needs the Facebook SDK initialized before this runs, since the application
                // context comes from it; mode 0 is Context.MODE_PRIVATE.
                SharedPreferences sharedPreferences = com.facebook.FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getApplicationContext()\n\u2026ME, Context.MODE_PRIVATE)");
                this.target = sharedPreferences;
                return;
            case 21:
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 the public factory gives an async Handler, whose messages are not
                // held back by sync barriers; older releases reach the same constructor by
                // reflection.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerCompat.createAsync(mainLooper);
                } else {
                    try {
                        handler = (Handler) Handler.class.getDeclaredConstructor(
                                Looper.class, Handler.Callback.class, Boolean.TYPE)
                                .newInstance(mainLooper, (Handler.Callback) null, true);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException
                            e) {
                        // The hidden constructor could not be found or called, so the code logs it
                        // and falls back to an ordinary synchronous Handler on the main looper.
                        Log.w("HandlerCompat",
                                "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                                e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // The constructor ran but threw. Unchecked causes are rethrown as they
                        // are, and a checked cause is wrapped in a RuntimeException, so
                        // construction never ends without a target.
                        Throwable e2 = e.getCause();
                        if (e2 instanceof RuntimeException) {
                            throw (RuntimeException) e2;
                        }
                        if (e2 instanceof Error) {
                            throw (Error) e2;
                        }

                        throw new RuntimeException(e2);
                    }
                }
                this.target = handler;
                return;
            case 23:
                // Initial capacity 5, load factor 1.0 and accessOrder false, so iteration follows
                // insertion order, not access order.
                this.target = new LinkedHashMap(5, 1.0f, false);
                return;
            default:
                this.target = new Stack();
                return;
        }
    }
    /**
     * Kind 17. Copies the mappings of the builder's field into a new HashMap and wraps it
     * read-only, so later changes to the builder's map do not show through and callers cannot
     * change this one.
     */
    public MultiDispatchHandler(com.bumptech.glide.f_2 builder) {
        this.kind = 17;
        this.target = Collections.unmodifiableMap(new HashMap(builder.a));
    }
    /**
     * Kind 9; only the helper is kept as target, which onClick later casts to SpamReportHelper.
     */
    public MultiDispatchHandler(SpamReportHelper spamReportHelper, final String number, final String countryIso,
                                   final int callType, final int sourceType) {
        this.kind = 9;
        this.target = spamReportHelper;
    }
    private void attachDisposable(Disposable disposable) {
    }
    /**
     * The target must be a ReentrantLock held by the calling thread, or unlock throws
     * IllegalMonitorStateException; each call must pair with an earlier lock.
     */
    @Override
    public void unlock() {
        ((ReentrantLock)this.target).unlock();
    }
    /**
     * Blocks until the current thread holds the target lock; the lock is reentrant, so nested
     * calls need the same number of unlock calls.
     */
    @Override
    public void lock() {
        ((ReentrantLock)this.target).lock();
    }

    @Override
    public void release() {
    }

    private void detachDisposable(Disposable disposable) {
    }

    private void disposeAll(Disposable disposable) {
    }

    /**
     * Every builder setter below returns this so calls chain. Some only reject null through
     * Intrinsics, which throws on a null argument, and none of them change target.
     */
    @Override
    public CopyBuilder setName(Name name) {
        Intrinsics.checkNotNullParameter((Object)name, (String)"name");
        return this;
    }

    @Override
    public CopyBuilder markDirty() {
        return this;
    }

    @Override
    public CopyBuilder setAnnotations(Annotations additionalAnnotations) {
        Intrinsics.checkNotNullParameter((Object)additionalAnnotations, (String)"additionalAnnotations");
        return this;
    }

    @Override
    public CopyBuilder setSource(Source source) {
        return this;
    }

    @Override
    public CopyBuilder setOwner(DeclarationDescriptor owner) {
        Intrinsics.checkNotNullParameter((Object)owner, (String)"owner");
        return this;
    }

    @Override
    public CopyBuilder markReady() {
        return this;
    }

    @Override
    public CopyBuilder setType(KotlinType type) {
        Intrinsics.checkNotNullParameter((Object)type, (String)"type");
        return this;
    }

    @Override
    public CopyBuilder setChips(List list) {
        return this;
    }

    @Override
    public CopyBuilder setVisibility(DescriptorVisibility visibility) {
        Intrinsics.checkNotNullParameter((Object)visibility, (String)"visibility");
        return this;
    }

    @Override
    public CopyBuilder setAlignment(CallableMemberDescriptor handler) {
        return this;
    }

    /**
     * Only validates the kind through ParamChecks; the value is not stored.
     */
    @Override
    public CopyBuilder setKind(int n) {
        ParamChecks.requireValid(n, "kind");
        return this;
    }

    @Override
    public CopyBuilder reset() {
        return this;
    }

    @Override
    public CopyBuilder withDefaults() {
        return this;
    }

    @Override
    public CopyBuilder finishLoad() {
        return this;
    }

    @Override
    public CopyBuilder finishSetup() {
        return this;
    }

    /**
     * Returns the target cast to BuilderImpl; the earlier setter calls have no effect on it.
     */
    @Override
    public FunctionDescriptor build() {
        return (BuilderImpl)this.target;
    }

    /**
     * Always answers null, so callers find no nested member through this lookup.
     */
    @Override
    public ClassLookup findMember(ClassId classRef, Name identifier) {
        return null;
    }

    @Override
    public void setAnnotation(Name identifier, ClassLiteralValue typeInfo) {
    }

    /**
     * Copies one metadata annotation argument into the MetadataHeader target, chosen by argument
     * name. A name whose value has the wrong type, or any other name, leaves the header unchanged.
     */
    @Override
    public void visitValue(Name identifier, Object value) {
        MetadataHeader header = (MetadataHeader) this.target;
        String string = identifier.asString();
        if ("k".equals(string)) {
            if (value instanceof Integer) {
                Integer id = (Integer) value;
                KotlinClassHeader.Kind found = KotlinClassHeader.Kind.getById(id);
                // An id with no matching kind maps to UNKNOWN, so header.kind is never set to null
                // here.
                header.kind = found == null ? KotlinClassHeader.Kind.UNKNOWN : found;
                return;
            }
        } else if ("mv".equals(string)) {
            if (value instanceof int[]) {
                header.metadataVersion = (int[]) value;
                return;
            }
        } else if ("xs".equals(string)) {
            if (value instanceof String) {
                String s1 = (String) value;
                // An empty string is skipped, so a value set earlier stays in place.
                if (!s1.isEmpty()) {
                    header.extraString = s1;
                    return;
                }
            }
        } else {
            // Every name other than the five listed returns here with no change.
            if (!"xi".equals(string)) {
                "pn".equals(string);
                return;
            }
            if (value instanceof Integer) {
                header.extraInt = (Integer) value;
            }
        }
    }

    @Override
    public CopyBuilder asBuilder() {
        return this;
    }

    @Override
    public void onVisit(Name identifier, ClassId classRef, Name identifier2) {
    }

    @Override
    public CallableSource resolveCallable(Name identifier) {
        String string = identifier.asString();
        // "d1" and "d2" each get a resolver holding this handler, with index 0 or 1 to tell them
        // apart; any other name yields null.
        if ("d1".equals(string)) {
            return new ConstantResolver(this, 0);
        }
        if ("d2".equals(string)) {
            return new ConstantResolver(this, 1);
        }
        return null;
    }

    public void setVideoSource(String currentVideoId, String categoryName, String screenStrname) {
        NewFlickstreePlayerView player = (NewFlickstreePlayerView) this.target;
        player.videoUniqId = currentVideoId;
        // The id is stored even when null. The like view shows only for a non-null id on a screen
        // other than "Gallery_Video", compared ignoring case; with a non-null id, screenStrname
        // must be non-null or this throws. For example id "v7" on screen "gallery_video" hides it.
        if (currentVideoId != null && !screenStrname.equalsIgnoreCase("Gallery_Video")) {
            player.likeView.setVisibility(View.VISIBLE);
            player.likeView.bind(currentVideoId, categoryName, screenStrname);
        } else {
            player.likeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void flushPendingError() {
        try {
            SaveTask saveTask = (SaveTask) this.target;
            // Waits until the save task opens its done signal, so the error is read only after the
            // task has finished.
            saveTask.doneSignal.block();
            SaveFailure failure = saveTask.pendingError;
            // A stored failure is thrown to the caller; with none, the method returns normally.
            if (failure != null) {
                throw failure;
            }
        } catch (Throwable throwable) {
            // Any throwable, including the failure above, passes through rethrow unchanged and
            // unwrapped, even when checked.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onClick() {
        Log2.log(4, "BlockReportSpamListener.onReportNotSpam", "onClick");
        SpamReportHelper spamReportHelper = (SpamReportHelper) this.target;
        Context context = spamReportHelper.context;
        VoicemailUtils.getCache(context);
        Loggers.forContext(context).getClass();
        EventType eventType = EventType.UNKNOWN_AOSP_EVENT_TYPE;
        VoicemailUtils.getCache(context);
        // Reads the helper's context and cache before closing the dialog fragment held by the
        // helper.
        spamReportHelper.fragment.dismiss();
    }

    @Override
    public boolean scrollToNextPage(View view) {
        ContextHolder holder = (ContextHolder) this.target;
        // The view passed in must be a ViewPager2, or the cast throws.
        ViewPager2 viewPager2 = (ViewPager2) view;
        int index = viewPager2.getCurrentItem() + 1;
        ViewPager2 pager = (ViewPager2) holder.pagerView;
        // The index comes from the view passed in, but it is applied to the holder's pager, and
        // only while user input is enabled. True is returned either way. For example, current item 2
        // moves to 3.
        if (pager.isUserInputEnabled()){
            pager.setCurrentItem(index, true);
        }
        return true;
    }

    /**
     * Hands the action click to the activity's normal back handling.
     */
    @Override
    public void onActionClicked() {
        ((DialtactsActivity)this.target).onBackPressed();
    }

    /**
     * Collapses the activity's search controller instead of going back.
     */
    @Override
    public void onBackClicked() {
        ((DialtactsActivity)this.target).searchController.collapse();
    }

    /** Kind 13 (the intro video's player): the same as setVideoSource. */
    public void videoIdInfo(String currentVideoId, String categoryName, String screenStrname) {
        setVideoSource(currentVideoId, categoryName, screenStrname);
    }

    /** Kind 13 (the intro video's player): the same as ensureProgressBar. */
    public void progressBarVisible() {
        ensureProgressBar();
    }

    public void ensureProgressBar() {
        switch (this.kind) {
            // Kind 12 targets a FlickstreePlayerView; every other kind takes the default branch
            // with a NewFlickstreePlayerView. Both branches do the same steps.
            case 12:
                FlickstreePlayerView player = (FlickstreePlayerView) this.target;
                int defaultFlag = FlickstreePlayerView.DEFAULT_FLAG;
                FrameLayout buffering1 = player.getOverlayFrameLayout();
                // Without an overlay frame nothing is done and the progressBar field keeps its
                // value.
                if (buffering1 != null) {
                    player.progressBar = (ProgressBar) buffering1.findViewById(R.id.exo_buffering);
                    if (player.progressBar == null) {
                        player.progressBar = (ProgressBar) ((LayoutInflater) player.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_loader_progressbar, null);
                        player.progressBar.setId(R.id.progressBar);
                        // -2 is LayoutParams.WRAP_CONTENT for both width and height, centered in
                        // the overlay by the gravity set next.
                        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(-2, -2);
                        layoutParams1.gravity = Gravity.CENTER;
                        player.progressBar.setLayoutParams(layoutParams1);
                        // The new bar starts hidden, so it appears only once other code makes it
                        // visible.
                        player.progressBar.setVisibility(View.GONE);
                        buffering1.addView(player.progressBar);
                    }
                }
                return;
            default:
                NewFlickstreePlayerView newflickstreePlayerView = (NewFlickstreePlayerView) this.target;
                int defaultInt = NewFlickstreePlayerView.DEFAULT_INT;
                FrameLayout buffering = newflickstreePlayerView.getOverlayFrameLayout();
                if (buffering != null) {
                    newflickstreePlayerView.progressBar = (ProgressBar) buffering.findViewById(R.id.exo_buffering);
                    if (newflickstreePlayerView.progressBar == null) {
                        newflickstreePlayerView.progressBar = (ProgressBar) ((LayoutInflater) newflickstreePlayerView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_loader_progressbar, null);
                        newflickstreePlayerView.progressBar.setId(R.id.progressBar);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                        layoutParams.gravity = Gravity.CENTER;
                        newflickstreePlayerView.progressBar.setLayoutParams(layoutParams);
                        newflickstreePlayerView.progressBar.setVisibility(View.GONE);
                        buffering.addView(newflickstreePlayerView.progressBar);
                    }
                }
                return;
        }
    }

    /**
     * Copies the left, top and right system window insets into the target, but not the bottom one,
     * then asks it to apply them.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        InsetsPaddingTarget paddingTarget = (InsetsPaddingTarget) this.target;
        paddingTarget.insetLeft = windowInsetsCompat.getSystemWindowInsetLeft();
        paddingTarget.insetTop = windowInsetsCompat.getSystemWindowInsetTop();
        paddingTarget.insetRight = windowInsetsCompat.getSystemWindowInsetRight();
        paddingTarget.applyInsets();
        // The same insets object is returned, so the insets are not consumed and child views still
        // receive them.
        return windowInsetsCompat;
    }

    @Override
    public void onPrepared() {
        Activity activity = (SlideShowMakerActivity) ((MovieController) this.target).owner;
        // The target's owner must be a SlideShowMakerActivity. The work is posted to its UI thread
        // as a TaskRunnable tagged 19 that holds this handler.
        activity.runOnUiThread(new TaskRunnable(this,19));
    }

    /**
     * Starts from the generic error text and replaces it only when the cause is a decoder
     * initialization failure.
     */
    @Override
    public Pair getErrorMessage(PlaybackException error) {
        AIPickerPlayerView pickerPlayerView = (AIPickerPlayerView) this.target;
        CharSequence errorString = pickerPlayerView.appContext.getString(R.string.error_generic);
        Throwable throwable = error.getCause();
        if (throwable instanceof MediaCodecRenderer.DecoderInitializationException) {
            MediaCodecRenderer.DecoderInitializationException decoderInitException = (MediaCodecRenderer.DecoderInitializationException) throwable;
            errorString = decoderInitException.mimeType;
            // With no codec info, a DecoderQueryException cause gives the decoder-query text;
            // otherwise the mime type fills the no-secure-decoder or no-decoder text, chosen by
            // secureDecoderRequired. With codec info, the codec name fills the
            // instantiation-failure text.
            errorString = decoderInitException.codecInfo == null ?
                    (decoderInitException.getCause() instanceof MediaCodecUtil.DecoderQueryException
                            ? pickerPlayerView.appContext.getString(
                            R.string.error_querying_decoders) : (decoderInitException.secureDecoderRequired
                            ? pickerPlayerView.appContext.getString(R.string.error_no_secure_decoder,
                            new Object[]{errorString}) : pickerPlayerView.appContext.getString(
                            R.string.error_no_decoder,
                            new Object[]{errorString}))) :
                    pickerPlayerView.appContext.getString(
                            R.string.error_instantiating_decoder,
                            new Object[]{decoderInitException.codecInfo.name});
        }
        // The first element is always 0; only the message varies.
        return Pair.create(0, errorString);
    }

    @Override
    public void pausePlayback() {
        PlayerControls playerControls = (PlayerControls) this.target;
        // Pauses first, then stops, in that order.
        playerControls.pause();
        playerControls.stop();
    }

    @Override
    public void onComplete() {
        switch(this.kind) {
            case 10:
                // Only kind 10 acts: the view holder's fields feed the spam helper's block dialog.
                // Every other kind does nothing.
                CallLogViewHolder callLogViewHolder = (CallLogViewHolder) this.target ;
                ((SpamReportHelper) callLogViewHolder.spamReporter).showBlockDialog(callLogViewHolder.number,
                        callLogViewHolder.displayNumber, callLogViewHolder.callType,
                        callLogViewHolder.countryIso, callLogViewHolder.contactInfo.sourceType);
                break;
            default:
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        switch (this.kind) {
            case 10:
            case 11:
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(Object object) {
        Object dispatchData;
        switch (this.kind) {
            default:
                Object resultHolder = object;
                // Every kind except 6 lands here: the result must be non-null, and the
                // BannerAdView target's loading flag is cleared.
                Intrinsics.checkNotNullParameter((Object)resultHolder, (String)"t");
                ((BannerAdView) this.target).loading = false;
                break;
            case 6:
                Response responseWrapper = (Response) object;
                Intrinsics.checkNotNullParameter((Object)responseWrapper, (String)"getVideoListResponse");
                VideoGridFragment fragment = (VideoGridFragment) this.target;
                // Acts only while the fragment is attached and added, the raw HTTP code is 200,
                // and the body is non-null. Short-circuiting means the body is read only once the
                // earlier checks pass.
                if (fragment.getActivity() != null && fragment.isAdded() && responseWrapper.raw().code() == 200 && (dispatchData = responseWrapper.body()) != null) {
                    primaryTagResponse primaryTagResponse2 = (primaryTagResponse)dispatchData;
                    List<String> list = primaryTagResponse2.RESPONSE;
                    if (list != null) {
                        primaryTagResponse2.video_api_method = fragment.screenTag;
                        // Inserts "All" at the front of the response's own list, so that list must
                        // be mutable.
                        list.add(0, "All");
                        // A new single-thread executor per response runs the follow-up work off
                        // the calling thread.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(new androidx.activity.r_2(6, fragment,
                                primaryTagResponse2));
                        // Shutdown still lets the queued task run but accepts no new ones, so the
                        // thread ends after it.
                        executor.shutdown();
                    }
                }
        }
    }

    @Override
    public void onError(Throwable throwable_) {
        switch (this.kind) {
            default:
                // Kinds other than 11 only check the error for null.
                Intrinsics.checkNotNullParameter((Object)throwable_, (String)"e");
                break;
            case 6:
                Intrinsics.checkNotNullParameter((Object)throwable_, (String)"e");
                break;
            case 11:
                // Kind 11 clears the BannerAdView loading flag on failure as well as on success.
                Intrinsics.checkNotNullParameter((Object)throwable_, (String)"e");
                ((BannerAdView) this.target).loading = false;
                break;
        }
    }

    @Override
    public void onNext(Object object) {
        List chip_list = (List)object;
        VideoListFragment fragment = (VideoListFragment) this.target ;
        Intrinsics.checkNotNullParameter((Object)chip_list, (String)"chipList");
        // A non-empty chip list filters the adapter's sections; an empty one restores the full
        // list in the else branch.
        if (true ^ ((Collection)chip_list).isEmpty()) {
            ArrayList<String> arrayList = new ArrayList();
            for (List chip_list1 : (ArrayList<List>) IntArrayUtils.chunkRows((Iterable)chip_list)) {
                arrayList.addAll((Collection)chip_list1);
                // On first launch, an empty string is appended after each chunk of exactly three
                // chips; otherwise the chunks are simply joined in order.
                if (!CallInfoUtils.isFirstLaunch(fragment.getActivity()) || chip_list1.size() != 3) continue;
                arrayList.add("");
            }
            VideoSectionAdapter section_adapter_ = fragment.adapter;
            if (section_adapter_ != null) {
                // Only the first flattened chip is used as the filter text.
                String string = (String)arrayList.get(0);
                Intrinsics.checkNotNullParameter((Object)string, (String)"filter");
                // hasLoaded is set only on this non-empty path.
                section_adapter_.hasLoaded = Boolean.TRUE;
                Iterable sections_ = section_adapter_.sections;
                ArrayList filteredList = new ArrayList();
                for (Object t : sections_) {
                    String s = (String) t;
                    String string2 = s;
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue((Object)locale, (String)"getDefault(...)");
                    String lower = string2.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue((Object)lower, (String)"toLowerCase(...)");
                    String string3 = string;
                    Locale locale1 = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue((Object)locale1, (String)"getDefault(...)");
                    String lowerCase = string3.toLowerCase(locale1);
                    Intrinsics.checkNotNullExpressionValue((Object)lowerCase, (String)"toLowerCase(...)");
                    // Keeps a section when its lower-cased text contains the lower-cased filter,
                    // both using the default locale. For example filter "Music" keeps "Top music"
                    // but drops "News".
                    if (!StringsKt.contains((CharSequence)lower, (CharSequence)lowerCase, false)) continue;
                    filteredList.add(t);
                }
                section_adapter_.categories = CollectionsKt.toMutableList(filteredList);
                section_adapter_.refresh();
            }
        } else {
            // With no chips, every section is shown again and the adapter refreshes.
            VideoSectionAdapter section_adapter = fragment.adapter;
            if (section_adapter != null) {
                section_adapter.categories = section_adapter.sections;
                section_adapter.refresh();
            }
        }
    }

    /**
     * Parses a downloaded Lottie animation as JSON or ZIP. When a cache key is given, the stream
     * is first written to a cache file and parsed from there, and on success that file is renamed.
     */
    public LottieResult fetchAnimation(Context context, final String url, InputStream inputStream, String contentType, String cacheKey) throws IOException {
        SwitchableCallback callback = (SwitchableCallback)this.target;
        String defaultType = "application/json";
        // A null content type counts as JSON.
        if (contentType == null) {
            contentType = defaultType;
        }
        FileExtension fileType ;
        LottieResult result;

        // ZIP is chosen when the content type names any of the three zip types, or the URL path
        // before the first "?" ends in ".lottie". For example "anim/a.lottie?v=2" is checked as
        // "anim/a.lottie" and parsed as ZIP.
        if (!contentType.contains("application/zip") && !contentType.contains("application/x-zip") && !contentType.contains("application/x-zip-compressed") && !url.split("\\?")[0].endsWith(".lottie")) {
            AnimLog.debug();
            fileType = FileExtension.JSON;
            // With a cache key, the url becomes the composition's cache key; without one, the raw
            // stream is parsed and null is passed, so nothing is cached.
            if (cacheKey != null) {
                File cacheFile = callback.writeStreamToCache(url, inputStream, fileType);
                result = LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(cacheFile.getAbsolutePath()), url);
            } else {
                result = LottieCompositionFactory.fromJsonInputStreamSync(inputStream, null);
            }
        } else {
            AnimLog.debug();
            fileType = FileExtension.ZIP;
            if (cacheKey != null) {
                File cacheFile = callback.writeStreamToCache(url, inputStream, fileType);
                result = LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(new FileInputStream(cacheFile)), url);
            } else {
                result = LottieCompositionFactory.fromZipStreamSync(new ZipInputStream(inputStream), null);
            }
        }
        // The rename runs only when a cache key was given and parsing produced a composition, so
        // failed downloads keep their temporary name.
        if (cacheKey != null && result.getValue() != null) {
            // Rebuilds the name of the cache file for this url and type. The final path is that
            // path with every ".temp" removed, so a name without ".temp" maps onto itself.
            String replace = SwitchableCallback.cacheFileName(url, fileType, true);
            File tempFile = new File(callback.getNetworkCacheDir(), replace);
            String renamedPath = tempFile.getAbsolutePath().replace(".temp", "");
            File file = new File(renamedPath);
            boolean renamed = tempFile.renameTo(file);
            String prefix = "Unable to rename cache file ";
            StringBuilder message = new StringBuilder().append(prefix);
            file.toString();
            AnimLog.debug();
            // A failed rename is only logged as a warning; the parsed result is still returned.
            if (!renamed) {
                AnimLog.warning(message.append(tempFile.getAbsolutePath()).append(" to ").append(file.getAbsolutePath()).append(".").toString());
            }
        }
        return result;
    }

    private void onSelectAllClicked() {
    }

    /** Throws the given throwable, checked or not, without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /** Pushes a piece onto the rope stack, joining smaller pieces so the tree stays balanced by depth. */
    public void pushRope(ByteSequence byteSequence) {
        ByteSequence popped;
        if (byteSequence.isBalanced()) {
            int length = byteSequence.size();
            // Picks the depth bucket for the piece's size. DEPTH_THRESHOLDS must be sorted
            // ascending for binarySearch, and the target must be a Stack of pieces, as the int
            // constructor's default branch gives.
            int binarySearch = Arrays.binarySearch(Rope.DEPTH_THRESHOLDS, length);
            int treeDepthBinarySearch_;
            if (binarySearch < 0) {
                // On a miss, the insertion point minus one is the index of the largest threshold
                // below the length. For example, a length between thresholds 3 and 4 returns -5,
                // which becomes 3.
                binarySearch = -(binarySearch + 1) - 1;
            }
            treeDepthBinarySearch_ = binarySearch + 1;
            // From here length holds the next threshold up, and a smaller piece on top of the
            // stack must be merged rather than left below this one.
            length = Rope.DEPTH_THRESHOLDS[treeDepthBinarySearch_];
            Stack<ByteSequence> stack = (Stack<ByteSequence>) this.target;
            if (!stack.isEmpty() && stack.peek().size() < length) {
                // Pops and joins every stacked piece smaller than the threshold of this piece's
                // own bucket. Older pieces go on the left, so byte order is kept.
                treeDepthBinarySearch_ = Rope.DEPTH_THRESHOLDS[binarySearch];
                ByteSequence byteSequence2 = stack.pop();
                while (!stack.isEmpty() && stack.peek().size() < treeDepthBinarySearch_) {
                    byteSequence2 = new Rope(stack.pop(), byteSequence2);
                }
                // The merged earlier bytes form the left side and the new piece the right, keeping
                // order.
                Rope rope = new Rope(byteSequence2, byteSequence);
                // Keeps absorbing the stack top while it is smaller than the threshold above the
                // combined length, so each stacked piece stays larger than the one above it.
                while (!stack.isEmpty()) {
                    binarySearch = Arrays.binarySearch(Rope.DEPTH_THRESHOLDS, rope.totalLength);
                    if (binarySearch < 0) {
                        binarySearch = -(binarySearch + 1) - 1;
                    }
                    int nextDepth = binarySearch + 1;
                    if (stack.peek().size() >= Rope.DEPTH_THRESHOLDS[nextDepth]) {
                        break;
                    }
                    popped = stack.pop();
                    rope = new Rope(popped, rope);
                }
                stack.push(rope);
                return;
            }
            // The top is at least the next threshold, or the stack is empty, so the piece is
            // pushed unchanged.
            stack.push(byteSequence);
            return;
        }
        // An unbalanced rope is split and its children pushed left then right, so the bytes enter
        // the stack in order.
        if (byteSequence instanceof Rope) {
            Rope rope = (Rope) byteSequence ;
            pushRope(rope.left);
            pushRope(rope.right);
            return;
        }
        // Any other unbalanced sequence type cannot be split, so it is rejected.
        throw new IllegalArgumentException("Has a new type of ByteString been created? Found " + String.valueOf(byteSequence.getClass()));
    }
    /**
     * Kind 8 appends the target, cast to SupportRequestManagerFragment, as the fragment; every
     * other kind uses Object's default text.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 8:
                return super.toString() + "{fragment=" + (SupportRequestManagerFragment) this.target + "}";
            default:
                return super.toString();
        }
    }
}
