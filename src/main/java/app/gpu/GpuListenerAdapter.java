/*
 * Implements many unrelated callback interfaces in one class, whose behaviour comes from its int
 * type and from its one Object field, sparseArray, which holds the collaborator a callback
 * forwards to. The WebView-factory, transition, billing, caller-info, search, player-error and
 * annotation-visitor methods ignore type and just cast sparseArray, so an instance only works with
 * the interface matching the object it was built with; any other pairing throws
 * ClassCastException. The Rx observer methods switch on type to choose which banner view, call-log
 * holder or video fragment they update.
 */
package app.gpu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.ResultReceiver;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

import app.actions2.CallerInfo;
import app.actions2.CallerInfoListener;
import app.logging.Log2;
import app.analytics.EventLogger;
import app.events.EventType;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import app.logging.Loggers;
import androidx.webkit.internal.WebViewProviderFactory;
import app.missedcall.BlockReportSpamListener;
import app.missedcall.CallLogViewHolder;
import app.missedcall.SpamReportHelper;
import calldata.CallCookie;
import app.sheet.DirectoryQueryTracker;
import app.ui.VideoGridFragment;
import com.android.billingclient.api.PurchasesResult;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.BannerAdListView;
import com.aldevan.solsavel.view.BannerMediumAdListView;
import com.aldevan.solsavel.view.ChipViewCreator;
import com.aldevan.solsavel.view.MoPubBannerAdView;
import com.aldevan.solsavel.view.calendarevents.AlarmVideoPlayerView;
import com.aldevan.solsavel.view.calendarevents.ViewAllAlarmVideos;
import com.aldevan.solsavel.view.categoriesSectionedView.ViewAllVideosCategory;
import com.facebook.FacebookSdk;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.material.chip.ChipGroup;

import com.google.android.exoplayer2.util.ErrorMessageProvider;

import com.android.billingclient.api.PurchasesResponseListener;

import okhttp3.ResponseBody;

import java.util.List;

import videolist.VideoListViewModel3;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException;

import com.bumptech.glide.load.DataSource;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.request.transition.NoTransition;

import androidx.appcompat.widget.SearchView;

import kotlinx.coroutines.CompletableDeferred;

import com.android.billingclient.api.BillingResult;
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

import com.google.android.exoplayer2.PlaybackException;

// Shared callback object; the type field selects which behaviour a callback has.
public final class GpuListenerAdapter implements WebViewProviderFactory, io.reactivex.Observer, io.reactivex.SingleObserver, SearchView.OnQueryTextListener, ErrorMessageProvider<PlaybackException>, PurchasesResponseListener, androidx.activity.result.ActivityResultCallback, KotlinJvmBinaryClass.AnnotationArgumentVisitor, TransitionFactory, CallerInfoListener, io.reactivex.functions.Consumer {
    /**
     * Chooses the branch in onComplete, onError, onNext and onSuccess; the Uri and tracker
     * constructors fix it at 1 and 28.
     */
    public final int type;
    /**
     * The collaborator every callback casts and forwards to; it is a SparseArray only when the
     * int-only constructor gets type 19, and it stays null after the (int, boolean) constructor.
     */
    public Object sparseArray;

    /**
     * The boolean is not read; sparseArray is left null, which lets build() create its cross-fade
     * on first use.
     */
    public GpuListenerAdapter(int type, boolean unused) {
        this.type = type;
    }

    private final void onCompleteAlarmSearch() {
    }

    private final void onCompleteOther() {
    }

    private final void onSubscribeAlarmSearch(io.reactivex.disposables.Disposable disposable) {
    }

    private final void onSubscribeBannerAd(io.reactivex.disposables.Disposable disposable) {
    }

    private final void onSubscribeMediumBannerAd(io.reactivex.disposables.Disposable disposable) {
    }

    private final void onSubscribeMoPubBanner(io.reactivex.disposables.Disposable disposable) {
    }

    private final void onSubscribeCategorySearch(io.reactivex.disposables.Disposable disposable) {
    }

    /**
     * Enum-valued annotation arguments are ignored.
     */
    @Override
    public void visitEnum(Name name, ClassId classId, Name name2) {
    }

    /**
     * Like the other boundary getters in this class, this forwards to the
     * WebViewProviderFactoryBoundaryInterface held in sparseArray; the feature list is returned as
     * it comes, with no conversion.
     */
    @Override
    public String[] getWebViewFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.sparseArray).getSupportedFeatures();
    }

    /**
     * Images served from Glide's memory cache get NoTransition and appear at once. Every other
     * source shares one 300 ms DrawableCrossFadeTransition with its cross-fade flag false, created
     * on the first such call and cached in sparseArray. isFirstResource is not consulted.
     */
    @Override
    public Transition build(DataSource index, boolean isFirstResource) {
        if (index == DataSource.MEMORY_CACHE) {
            return NoTransition.get();
        } else {
            if (this.sparseArray == null) {
                this.sparseArray = new com.bumptech.glide.request.transition.DrawableCrossFadeTransition(300, false);
            }
            return (Transition) this.sparseArray;
        }
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // The factory returns a plain object; castToSuppLibClass turns it into the
        // WebViewProviderBoundaryInterface type the caller expects. The controller, statics and
        // converter getters apply the same conversion.
        return (WebViewProviderBoundaryInterface) org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.sparseArray).createWebView(webView));
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        // Completing the deferred resumes whoever awaits it, passing the billing result and the
        // purchase list bundled in one PurchasesResult.
        CompletableDeferred deferred = (CompletableDeferred) this.sparseArray;
        yo.k.c(billingResult);
        yo.k.c(list);
        PurchasesResult result = new PurchasesResult(billingResult, list);
        deferred.complete(result);
    }

    @Override
    public void onActivityResult(Object object) {
        // The response code derived from the result intent, plus the intent's extras when the
        // intent is present, goes to the activity's private result receiver if one is set. A
        // result code other than RESULT_OK (-1), or a response code other than 0, is logged, and
        // then the activity is finished.
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.sparseArray;
        ActivityResult result = (ActivityResult) object;
        activity.getClass();
        Intent data = result.getData();
        int responseCode = zze.zzf(data, "ProxyBillingActivityV2").getResponseCode();
        // privateField reads the declared field named zzd; if that read fails, an
        // IllegalStateException stops this method before finish().
        ResultReceiver mResultReceiver = (ResultReceiver) privateField(ProxyBillingActivityV2.class, activity, "zzd");
        if (mResultReceiver != null) {
            mResultReceiver.send(responseCode, data == null ? null : data.getExtras());
        }
        int resultCode = result.getResultCode();
        if (resultCode != -1 || responseCode != 0) {
            zze.zzk("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode);
        }
        activity.finish();
    }

    @Override
    public void onCallerInfoLoaded(int token, CallCookie cookie, CallerInfo callerInfo) {
        // Loaded data goes straight to the tracker's listener, with no counting or locking, unlike
        // onCallerInfoQueryComplete.
        Log2.debug("CallerInfoAsyncQuery", "DirectoryQueryCompleteListener.onDataLoaded");
        ((CallerInfoListener) ((DirectoryQueryTracker) this.sparseArray).listener).onCallerInfoLoaded(token, cookie, callerInfo);
    }


    @Override
    public org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface getServiceWorkerController() {
        // Wrapped with castToSuppLibClass, so the caller gets the boundary interface rather than
        // the raw object the factory returns.
        return (org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface) org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.sparseArray).getServiceWorkerController());
    }

    @Override
    public org.chromium.support_lib_boundary.TracingControllerBoundaryInterface getTracingController() {
        return (org.chromium.support_lib_boundary.TracingControllerBoundaryInterface) org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(org.chromium.support_lib_boundary.TracingControllerBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.sparseArray).getTracingController());
    }

    @Override
    public org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface getProxyController() {
        return (org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface) org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.sparseArray).getProxyController());
    }

    /**
     * Type 11: the search box's text goes to the subject in sparseArray on every change and on
     * submit; its subscriber runs the search.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        ((io.reactivex.subjects.Subject) this.sparseArray).onNext(query);
        // Returning true tells SearchView the submit was handled here, so it does not run its own
        // default search action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        ((io.reactivex.subjects.Subject) this.sparseArray).onNext(newText);
        return true;
    }

    /** Reads a private field of a library object (the billing proxy activity's result receiver). */
    private static Object privateField(Class<?> owner, Object target, String name) {
        // getDeclaredField sees only fields declared on owner itself, not inherited ones.
        // setAccessible lifts the private-access check, and any reflective failure is rethrown
        // unchecked as IllegalStateException.
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.sparseArray).getStatics());
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.sparseArray).getWebkitToCompatConverter());
    }

    @Override
    public Pair getErrorMessage(PlaybackException error) {
        // The message starts as the generic error text and is replaced only in the decoder
        // branches below; the returned pair always has 0 as its first element, whatever value
        // messageId ends with.
        int messageId = 0;
        String message = ((AlarmVideoPlayerView) this.sparseArray).getContext().getString(R.string.error_generic);
        Throwable cause = error.getCause();
        // Only a DecoderInitializationException cause gets a specific message; anything else keeps the generic error text.
        if (cause instanceof DecoderInitializationException) {
            DecoderInitializationException decoderQueryException = (DecoderInitializationException) cause;
            String decoderName = decoderQueryException.mimeType;
            MediaCodecInfo codecInfo = decoderQueryException.codecInfo;
            // No codec info together with a DecoderQueryException cause means the decoder query itself failed.
            if (codecInfo == null && decoderQueryException.getCause() instanceof DecoderQueryException) {
                messageId = R.string.error_querying_decoders;
                message = ((AlarmVideoPlayerView) this.sparseArray).getContext().getString(messageId);
            } else {
                // With no codec info and no query failure, no decoder exists for the MIME type: a
                // secure-decoder requirement picks error_no_secure_decoder, otherwise
                // error_no_decoder, and both are formatted with the MIME type, such as
                // "video/avc". When codec info is present, a decoder was found but failed to
                // start, so the text names that codec instead.
                if (codecInfo == null) {
                    if (decoderQueryException.secureDecoderRequired) {
                        messageId = R.string.error_no_secure_decoder;
                        message = ((AlarmVideoPlayerView) this.sparseArray).getContext().getString(messageId, decoderName);
                    } else {
                        messageId = R.string.error_no_decoder;
                        message = ((AlarmVideoPlayerView) this.sparseArray).getContext().getString(messageId, decoderName);
                    }
                } else {
                    messageId = R.string.error_instantiating_decoder;
                    String codecName = codecInfo.name;
                    message = ((AlarmVideoPlayerView) this.sparseArray).getContext().getString(messageId, new Object[]{codecName});
                }
            }
        }
        return Pair.create(Integer.valueOf(0), message);
    }

    public void onUriSelected(android.net.Uri uri) {
        // The helper's dialog fragment is dismissed before the listener's number is reported with
        // the "block" action. The getClass() call below does nothing beyond throwing if the logger
        // is null.
        BlockReportSpamListener blockReportSpamListener = (BlockReportSpamListener) this.sparseArray;
        SpamReportHelper spamReportHelper = blockReportSpamListener.owner;
        EventLogger eventLogger = Loggers.get(spamReportHelper.context);
        EventType eventType = EventType.UNKNOWN_AOSP_EVENT_TYPE;
        eventLogger.getClass();
        spamReportHelper.fragment.dismiss();
        SpamReportHelper.sendSpamReport(spamReportHelper, blockReportSpamListener.number, "block");
    }

    public void onBackPressed2() {
        // Only an attached fragment has an activity, so a detached one makes this a no-op rather
        // than a NullPointerException.
        Fragment fragment = (Fragment) this.sparseArray;
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }

    @Override
    public void visitEnd() {
    }

    @Override
    public KotlinJvmBinaryClass.AnnotationArgumentVisitor visitAnnotation(Name name, ClassId classId) {
        // Returning null tells the reader to skip nested annotation arguments.
        return null;
    }

    @Override
    public void onComplete() {
        // Only type 7 acts on completion: it reports the call-log row as not spam, using the
        // holder's displayed number, raw number, call type, country ISO and contact source type.
        // Type 3 and all other types do nothing.
        switch (type) {
            case 3:
                break;
            case 7:
                CallLogViewHolder callLogViewHolder = (CallLogViewHolder) this.sparseArray;
                ((SpamReportHelper) callLogViewHolder.spamReporter).reportNotSpam(callLogViewHolder.displayNumber, callLogViewHolder.number, callLogViewHolder.callType, callLogViewHolder.countryIso, callLogViewHolder.contactInfo.sourceType);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable th) {
        // Types 8, 9 and 10 reset pixelSent on their banner view, the same reset onSuccess makes,
        // so the flag ends false whether the request succeeds or fails. Other types do nothing
        // with the error.
        switch (type) {
            case 3:
                yo.k.f(th, "e");
                break;
            case 8:
                yo.k.f(th, "e");
                ((BannerAdListView) this.sparseArray).pixelSent = false;
                break;
            case 9:
                yo.k.f(th, "e");
                ((BannerMediumAdListView) this.sparseArray).pixelSent = false;
                break;
            case 10:
                yo.k.f(th, "e");
                ((MoPubBannerAdView) this.sparseArray).pixelSent = false;
                break;
            default:
                yo.k.f(th, "e");
                break;
        }
    }

    @Override
    public void onNext(Object object) {
        // Type 3 filters the alarm video grid, and every other type filters the category grid.
        // Both store the emitted text on the fragment, move the chip selection back to the first
        // chip when another chip is checked, and then update the view model's filter, sending
        // empty text as null. Nothing happens if the fragment is not set yet.
        switch (type) {
            case 3: {
                String query = (String) object;
                yo.k.f(query, "t");
                VideoGridFragment videoFragment = ((ViewAllAlarmVideos) this.sparseArray).videoFragment;
                if (videoFragment == null) {
                    return;
                }
                videoFragment.query = query;
                ChipViewCreator chipCreator = videoFragment.chipCreator;
                // -1 is ChipGroup's no-selection id; it stays -1 if the first chip cannot be
                // found, and check(-1) then clears the selection.
                int firstChipId = -1;
                ChipGroup chipGroup;
                // Chip handling is skipped only when a chip group exists and nothing is checked.
                // With no creator or no group, both ids below come out null and compare equal, so
                // no chip gets checked either.
                if (chipCreator == null || (chipGroup = chipCreator.getChipGroup()) == null
                        || chipGroup.getCheckedChipId() != -1) {
                    ChipViewCreator checkedCreator = videoFragment.chipCreator;
                    ChipGroup checkedGroup;
                    Integer checkedChipId;
                    if (checkedCreator != null && (checkedGroup = checkedCreator.getChipGroup()) != null) {
                        checkedChipId = checkedGroup.getCheckedChipId();
                    } else {
                        checkedChipId = null;
                    }
                    ChipViewCreator firstCreator = videoFragment.chipCreator;
                    ChipGroup firstGroup;
                    View firstChip;
                    Integer firstId;
                    if (firstCreator != null && (firstGroup = firstCreator.getChipGroup()) != null
                            && (firstChip = firstGroup.getChildAt(0)) != null) {
                        firstId = firstChip.getId();
                    } else {
                        firstId = null;
                    }
                    // Select the first chip unless it is already the checked one.
                    if (!yo.k.a(checkedChipId, firstId)) {
                        ChipViewCreator targetCreator = videoFragment.chipCreator;
                        if (targetCreator != null) {
                            ChipGroup targetGroup = targetCreator.getChipGroup();
                            if (targetGroup != null) {
                                ChipViewCreator idCreator = videoFragment.chipCreator;
                                if (idCreator != null) {
                                    ChipGroup idGroup = idCreator.getChipGroup();
                                    if (idGroup != null) {
                                        View firstChildView = idGroup.getChildAt(0);
                                        if (firstChildView != null) {
                                            firstChipId = firstChildView.getId();
                                        }
                                    }
                                }
                                targetGroup.check(firstChipId);
                            }
                        }
                    }
                }
                VideoListViewModel3 videoListViewModel = videoFragment.videoListViewModel;
                if (videoListViewModel != null) {
                    // equalsIgnoreCase("") is true only for empty text, which is sent as null
                    // together with the fragment's video tag.
                    videoListViewModel.updateFilter(query.equalsIgnoreCase("") ? null : query, videoFragment.videoTag);
                }
                return;
            }
            // This path needs tagChips, its chip group and a first child chip to exist. It resets
            // the selection only when some chip other than the first is checked.
            default: {
                String tag = (String) object;
                yo.k.f(tag, "t");
                app.video3.VideoGridFragment videosFragment = ((ViewAllVideosCategory) this.sparseArray).videosFragment;
                if (videosFragment == null) {
                    return;
                }
                videosFragment.selectedTag = tag;
                int checkedChipId = videosFragment.tagChips.getChipGroup().getCheckedChipId();
                if (checkedChipId != -1 && checkedChipId != videosFragment.tagChips.getChipGroup().getChildAt(0).getId()) {
                    videosFragment.tagChips.getChipGroup().check(videosFragment.tagChips.getChipGroup().getChildAt(0).getId());
                }
                videosFragment.gridViewModel.updateFilter(tag.equalsIgnoreCase("") ? null : tag, videosFragment.videoTag);
                return;
            }
        }
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        // Subscription is ignored for every type; the disposable is not kept, so nothing here can
        // cancel the stream.
        switch (type) {
            case 3:
                break;
            default:
                break;
        }
    }

    /** As the success half of a ConsumerSingleObserver (BannerAdLoader, type 9): the value goes to onSuccess. */
    @Override
    public void accept(Object object) {
        onSuccess(object);
    }

    @Override
    public void onSuccess(Object object) {
        // Types 8 and 9 use their named views, and any other type treats sparseArray as a
        // MoPubBannerAdView. The value must be an ResponseBody or the cast throws.
        switch (type) {
            case 8:
                yo.k.f((ResponseBody) object, "t");
                ((BannerAdListView) this.sparseArray).pixelSent = false;
                break;
            case 9:
                yo.k.f((ResponseBody) object, "t");
                ((BannerMediumAdListView) this.sparseArray).pixelSent = false;
                break;
            default:
                yo.k.f((ResponseBody) object, "t");
                ((MoPubBannerAdView) this.sparseArray).pixelSent = false;
                break;
        }
    }

    @Override
    public KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor visitArray(Name name) {
        // Array arguments named data or filePartClassNames get a visitor tagged 0, and strings
        // gets one tagged 1; any other name returns null, so that array is skipped.
        String argumentName = name.asString();
        if ("data".equals(argumentName) || "filePartClassNames".equals(argumentName)) {
            return new gq.c_2(this, 0);
        }
        if ("strings".equals(argumentName)) {
            return new gq.c_2(this, 1);
        }
        return null;
    }

    @Override
    public void onCallerInfoQueryComplete(int token, CallCookie cookie, CallerInfo callerInfo) {
        Log2.debug("CallerInfoAsyncQuery", "DirectoryQueryCompleteListener.onQueryComplete");
        // The tracker counts outstanding directory queries. Each completion lowers the count under
        // the tracker's lock, and only the first completion that has a result, or the last one to
        // finish, is forwarded. For example, with 3 pending, a miss leaves 2 and shows nothing; a
        // hit then leaves 1, is shown and sets displayed; the final completion at 0 is dropped.
        // Holding the lock across both the count and the flag keeps two threads from both
        // forwarding.
        DirectoryQueryTracker tracker = (DirectoryQueryTracker) this.sparseArray;

        boolean shouldDisplay;
        synchronized (tracker) {
            // Protect access to variables.
            int pendingQueries = tracker.pendingQueries - 1;
            tracker.pendingQueries = pendingQueries;
            shouldDisplay = !tracker.displayed && (callerInfo.hasResult || pendingQueries == 0);
            if (shouldDisplay) {
                // Mark that we displayed.
                tracker.displayed = true;
            }
        }
        // Only display if we haven't called show already.
        if (shouldDisplay) {
            // The listener is called outside the synchronized block, so it does not run while the
            // tracker's lock is held.
            Loggers.get((Context) tracker.context).getClass();
            boolean hasResult = callerInfo.hasResult;
            ((CallerInfoListener) tracker.listener).onCallerInfoQueryComplete(token, cookie, callerInfo);
        }
    }

    @Override
    public void visit(Name name, Object object) {
        // A version is stored only when it arrives as an int[]; any other form leaves that field
        // unchanged. multifileClassName overwrites its field with null when the value is not a
        // String, and all other names are ignored.
        gq.d_2 helper = (gq.d_2) this.sparseArray;
        String argumentName = name.asString();
        if ("version".equals(argumentName)) {
            if (object instanceof int[]) {
                helper.a = (int[]) object;
            }
        } else if ("multifileClassName".equals(argumentName)) {
            helper.b = object instanceof String ? (String) object : null;
        }
    }

    @Override
    public void visitClassLiteral(Name name, ClassLiteralValue value) {
    }

    /**
     * The general form: the caller picks both the behaviour and its matching collaborator.
     */
    public GpuListenerAdapter(Object object, int type) {
        this.type = type;
        this.sparseArray = object;
    }

    public GpuListenerAdapter(int type) {
        this.type = type;
        // Type 19 gets an empty SparseArray; every other type gets FacebookSdk's named
        // SharedPreferences file, opened with mode 0, which is Context.MODE_PRIVATE.
        switch (type) {
            case 19:
                this.sparseArray = new SparseArray();
                break;
            default:
                SharedPreferences shared = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0);
                yo.k.e(shared, "getApplicationContext()\n\u2026ME, Context.MODE_PRIVATE)");
                this.sparseArray = shared;
        }
    }

    public GpuListenerAdapter(android.net.Uri artworkUri, android.content.ClipDescription clipDescription, android.net.Uri linkUri) {
        // Type is fixed at 1, and sparseArray holds the content info built from the three
        // arguments.
        this.type = 1;
        // InputContentInfoCompat picks its API 25 or older form by itself.
        if (android.os.Build.VERSION.SDK_INT >= 25) {
            this.sparseArray = new androidx.core.view.inputmethod.InputContentInfoCompat(artworkUri, clipDescription, linkUri);
        } else {
            this.sparseArray = new androidx.core.view.inputmethod.InputContentInfoCompat(artworkUri, clipDescription, linkUri);
        }
    }

    public GpuListenerAdapter(DirectoryQueryTracker tracker, long unused) {
        // Type is fixed at 28 and the long argument is not read; the caller-info callbacks then
        // cast sparseArray back to this tracker.
        this.type = 28;
        this.sparseArray = tracker;
    }
}
