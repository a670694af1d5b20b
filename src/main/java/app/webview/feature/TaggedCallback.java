/*
 * Packs many unrelated callback roles into one class, including a WebView message listener, RxJava
 * observers, dialog listeners, an ExoPlayer single-segment index, a media preparation callback, a
 * Gson object constructor, a Kotlin annotation visitor and a profile-install callback. Two fields
 * drive every role: type picks a branch in the methods that switch on it, and target holds the
 * object the callback acts on. Each method casts target to the class it expects, so an instance
 * must be built with a target that matches the methods its caller will invoke. Otherwise the cast
 * throws ClassCastException.
 */
package app.webview.feature;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.ResultReceiver;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.VideoGridFragment;

import app.missedcall.BlockReportSpamListener;
import app.missedcall.CallLogViewHolder;
import missedcall.ChipListBinding;

import app.missedcall.SpamReportHelper;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.aldevan.solsavel.model.primaryTagResponse;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.BannerAdListView;
import com.aldevan.solsavel.view.BannerMediumAdListView;
import com.aldevan.solsavel.view.ChipViewCreator;
import com.aldevan.solsavel.view.FlickstreePlayerView;
import com.aldevan.solsavel.view.NewFlickstreePlayerView;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.SlideShowMakerActivity;
import com.aldevan.solsavel.voicemail.impl.transcribe.TranscriptionService;
import com.facebook.FacebookSdk;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import okhttp3.ResponseBody;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import videolist.VideoListViewModel3;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import androidx.webkit.WebMessagePortCompat;
import androidx.webkit.internal.WebMessagePortImpl;

import retrofit2.Response;

import app.missedcall.CompletionListener;
import dialogs.ConfirmListener;
import dialogs.DismissListener;
import spamdialog.SettingsItem;

import com.google.android.exoplayer2.PlaybackException;

import com.google.android.exoplayer2.source.SequenceableLoader;
import com.google.android.exoplayer2.source.SequenceableLoader;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import accessibility.ViewCommand;
import io.reactivex.SingleObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import errors.ErrorMessageSource;
import dash.SegmentIndex;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import result.ResultCallback;
import video.PreparedListener;
import visitors.ArrayArgumentVisitor;
import collectors.ArrayCollector;
import constants.ClassLiteral;
import profile.InstallCallback;
import media.MediaPeriodGroup;
import media.StreamWrapper;
import screens.LoadingScreen;
import movie.MovieController;
import listeners.CheckedChangeRelay;
import androidx.webkit.WebViewCompat.WebMessageListener;
import app.helper.HelperUtils;
import app.util3.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import app.videolist.VideoListFragment;
import app.videolist.VideoSectionAdapter;
import app.holder2.ContextHolder;
import app.task.TaskRunnable;
import app.dispatch.MultiDispatchHandler;
import app.clicks.MultiCallback;
import app.callinfo.CallInfoUtils;
import app.logging.Loggers;
import voicemail.util.VoicemailUtils;
import app.helpers.FragmentHelper;
import click.ClickDelegate;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import app.types.VideoType;
import app.events.EventType;
import app.analytics.EventLogger;

public final class TaggedCallback implements WebMessageListenerBoundaryInterface, ViewCommand, Observer, ConfirmListener, DismissListener, SingleObserver, ErrorMessageSource, ObjectConstructor, SegmentIndex, SequenceableLoader.Callback, ResultCallback, CompletionListener, PreparedListener, KotlinJvmBinaryClass.AnnotationArgumentVisitor, InstallCallback {

    // Selects which of the callback behaviours below this instance provides.
    public final int type;

    /**
     * Holds the object the callback works on, and its runtime class depends on the role. For
     * example, it is a MediaPeriodGroup for onContinueLoading, a ProfileInstallReceiver for
     * onResultReceived, and a Type or Class for construct.
     */
    public Object target;

    /**
     * Leaves target null, so any method that casts and dereferences target throws
     * NullPointerException on an instance built this way. Methods that ignore target, such as the
     * constant segment-index answers, still work.
     */
    public TaggedCallback(int type) {
        this.type = type;
    }

    private void onStart(Disposable subscription) { }

    private void onStop(Disposable subscription) { }

    private void onPause(Disposable subscription) { }

    private void onResume(Disposable subscription) { }

    /**
     * Throws whatever FragmentHelper.unexpectedItem builds from the iterator as soon as the list
     * holds any element. An empty list returns normally.
     */
    public static void ensureExhausted(List list) {
        Iterator it = list.iterator();
        if (it.hasNext()) {
            throw FragmentHelper.unexpectedItem(it);
        }
    }

    public TaggedCallback(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * Fixes the role to type 16 and sets target to the Facebook SDK's access-token
     * SharedPreferences, opened with mode 0 (private). This needs FacebookSdk to have an
     * application context. The Intrinsics check throws if getSharedPreferences returns null.
     */
    public TaggedCallback()
    {
        type = 16;

        SharedPreferences sharedPreferences = FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getApplicationContext()\n\u2026ME, Context.MODE_PRIVATE)");
        this.target = sharedPreferences;
    }


    @Override
    public void onEnum(Name name, ClassId classKey, Name entry) { /* empty */ }

    /**
     * The segment-index methods describe a single segment that covers the whole period. There is
     * one segment, numbered 0, starting at time 0, and its location is the RangedUri held in
     * target.
     */
    @Override
    public long segmentCount(long l) {
        return 1L;
    }

    @Override
    public long availableSegmentCount(long l, long l1) {
        return 1L;
    }

    private void onInit() { /* empty */ }

    @Override
    public long segmentTime(long l) {
        return 0L;
    }

    /**
     * Requires target to be a MediaPeriodGroup. The argument must be a StreamWrapper or the cast
     * throws. The request is passed to the group's callback with the group itself, so the group's
     * owner sees one loader rather than the child wrappers.
     */
    @Override
    public void onContinueLoading(SequenceableLoader loadable) {
        StreamWrapper wrapper = (StreamWrapper) loadable;
        MediaPeriodGroup group = (MediaPeriodGroup) target;
        group.callback.onContinueLoadingRequested(group);
    }

    @Override
    public long segmentDuration(long l, long l1) {
        // The lone segment lasts as long as the period, so the period duration passed in comes
        // straight back. For example, (0, 30000000) returns 30000000.
        return l1;
    }

    /**
     * Reads the current page from the pager passed in, then moves the context holder's viewPager
     * one page back with smooth scrolling. At page 0 the target index is -1, which ViewPager2
     * clamps to 0. The method returns true even when user input is disabled and nothing moves.
     */
    @Override
    public boolean perform(View view) {
        ViewPager2 pager = (ViewPager2) view;
        ContextHolder contextHolder = (ContextHolder) this.target;
        int item = pager.getCurrentItem() - 1;
        ViewPager2 viewPager = (ViewPager2) contextHolder.viewPager;
        if (viewPager.isUserInputEnabled()) {
            viewPager.setCurrentItem(item, true);
        }
        return true;
    }

    /**
     * Closes out an alternative-billing-only dialog. The billing response code is taken from the
     * result intent through zze.zzf. That code and the intent's extras, or null when there is no
     * intent, go to the activity's alternative-billing receiver when one exists. The activity is
     * finished in every case.
     */
    @Override
    public void onResult(Object obj)
    {
        int resultCode;
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) target;
        ActivityResult result = (ActivityResult) obj;
        proxyBillingActivityV2.getClass();
        Intent intent = result.getData();
        int responseCode = zze.zzf(intent, "ProxyBillingActivityV2").getResponseCode();
        ResultReceiver resultReceiver = FeatureParts.alternativeBillingReceiver(proxyBillingActivityV2);
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        resultCode = result.getResultCode();
        // -1 is Activity.RESULT_OK and 0 is the billing OK code, so any cancelled or failed
        // outcome is logged. For example, a user cancel gives resultCode 0 and is logged.
        if (resultCode != -1 || responseCode != 0) {
            zze.zzk("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: " + responseCode);
        }
        proxyBillingActivityV2.finish();
    }

    @Override
    public long segmentNumber(long l, long l1) {
        return 0L;
    }

    /**
     * Lists the listener features this object handles, which matches the string and array-buffer
     * payload types that onPostMessage converts.
     */
    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public long nextSegmentAvailableTime(long l, long l1) {
        // Equals Long.MIN_VALUE + 1, which is ExoPlayer's C.TIME_UNSET. No next-segment
        // availability time applies to a fixed single segment.
        return -9223372036854775807L;
    }

    /**
     * Reads the server host from the service's shared preferences, falling back to the built-in
     * host when the key is unset.
     */
    public String getServerAddress() {
        return HelperUtils.getSharedInstance((TranscriptionService) target).getString("voicemail_transcription_server_address", "voicemailtranscription-pa.googleapis.com");
    }

    @Override
    public RangedUri segmentUri(long l) {
        return (RangedUri) target;
    }

    /**
     * Type 12 reads strings from a FlickstreePlayerView's viewContext, and every other type reads
     * them from a NewFlickstreePlayerView's context. Both branches build the same message, and the
     * first element of the returned Pair is always 0.
     */
    @Override
    public Pair getErrorMessage(PlaybackException error) {
        String string;
        switch (type) {
            case 12: {
                FlickstreePlayerView playerView = (FlickstreePlayerView) target;
                string = playerView.viewContext.getString(R.string.error_generic);
                Throwable cause = error.getCause();

                // Only a decoder-initialization cause refines the generic message. With no codec
                // chosen, a query failure wins over a secure-decoder need, which wins over the
                // plain no-decoder case. For example, a "video/hevc" failure that is not secure
                // gives error_no_decoder formatted with "video/hevc". When a codec exists, its
                // name goes into error_instantiating_decoder.
                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    MediaCodecRenderer.DecoderInitializationException initError = (MediaCodecRenderer.DecoderInitializationException) cause;
                    String mimeType = initError.mimeType;
                    MediaCodecInfo codecInfo = initError.codecInfo;
                    if (codecInfo == null) {
                        if (initError.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            string = playerView.viewContext.getString(R.string.error_querying_decoders);
                        } else if (initError.secureDecoderRequired) {
                            string = playerView.viewContext.getString(R.string.error_no_secure_decoder, new Object[]{mimeType});
                        } else {
                            string = playerView.viewContext.getString(R.string.error_no_decoder, new Object[]{mimeType});
                        }
                    } else {
                        string = playerView.viewContext.getString(R.string.error_instantiating_decoder, new Object[]{codecInfo.name});
                    }
                }
                return Pair.create(0, string);
            }
            default: {
                NewFlickstreePlayerView playerView = (NewFlickstreePlayerView) target;
                string = playerView.context.getString(R.string.error_generic);
                Throwable cause = error.getCause();

                if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                    MediaCodecRenderer.DecoderInitializationException initError = (MediaCodecRenderer.DecoderInitializationException) cause;
                    String mimeType = initError.mimeType;
                    MediaCodecInfo codecInfo = initError.codecInfo;
                    if (codecInfo == null) {
                        if (initError.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                            string = playerView.context.getString(R.string.error_querying_decoders);
                        } else if (initError.secureDecoderRequired) {
                            string = playerView.context.getString(R.string.error_no_secure_decoder, new Object[]{mimeType});
                        } else {
                            string = playerView.context.getString(R.string.error_no_decoder, new Object[]{mimeType});
                        }
                    } else {
                        string = playerView.context.getString(R.string.error_instantiating_decoder, new Object[]{codecInfo.name});
                    }
                }
                return Pair.create(0, string);
            }
        }
    }

    /**
     * Maps a profile-installer result code to its name for logging. Code 9 and unknown codes map
     * to "". Only codes 6, 7 and 8 are logged, and for those, data must be a Throwable or null or
     * the cast throws. The receiver's result code is set for every code.
     */
    @Override
    public void onResultReceived(int i, Object data) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) data);
        }
        ((ProfileInstallReceiver) target).setResultCode(i);
    }

    @Override
    public void onConfirmed(Uri uri) {
        // Requires target to be a BlockReportSpamListener. The uri argument is not read. The
        // owner's fragment is reloaded before the report for the stored number is sent with the
        // action "block".
        BlockReportSpamListener listener = (BlockReportSpamListener) this.target;
        SpamReportHelper helper = listener.owner;
        EventLogger logger = Loggers.getLogger(helper.context);
        EventType eventType = EventType.UNKNOWN_AOSP_EVENT_TYPE;
        // getClass here only throws if Loggers returned null; the logger and the event type are
        // otherwise unused.
        logger.getClass();
        helper.fragment.reload();
        SpamReportHelper.sendSpamReport(helper, listener.number, "block");
    }

    /**
     * 8 is View.GONE, so dismissing the dialog hides the loading screen's progress view and
     * removes it from layout.
     */
    @Override
    public void onDismissed() {
        ((LoadingScreen) target).progressView.setVisibility(8);
    }

    /** Closing the dialog of a loading screen hides its progress view, as its dismissal does. */
    @Override
    public void dismissDialog() {
        onDismissed();
    }

    /** A stream wrapper asks to load more: handed on to onContinueLoading. */
    @Override
    public void onContinueLoadingRequested(SequenceableLoader loader) {
        onContinueLoading(loader);
    }

    @Override
    public void onEnd() { }

    /**
     * Returning null tells the visitor to skip the arguments of any nested annotation.
     */
    @Override
    public KotlinJvmBinaryClass.AnnotationArgumentVisitor onAnnotation(ClassId classKey, Name name) {
        return null;
    }

    /**
     * Type 5 does nothing. Every other type needs a CallLogViewHolder target and opens the
     * block-and-report-spam dialog for the row's number.
     */
    @Override
    public void onComplete() {
        switch (type) {
            case 5:
                break;
            default: {
                CallLogViewHolder holder = (CallLogViewHolder) this.target;
                SpamReportHelper spamHandler = holder.spamReporter;
                String displayNumber = holder.displayNumber;
                String number = holder.number;
                String countryIso = holder.countryIso;
                int callType = holder.callType;
                int sourceType = holder.contactInfo.sourceType;
                SpamReportHelper helper = (SpamReportHelper) spamHandler;

                // getClass only forces a null check on the cache lookup; its result is not used.
                VoicemailUtils.getCache(helper.context).getClass();
                BlockReportSpamListener listener = new BlockReportSpamListener(helper, number, countryIso, callType, sourceType);
                // The dialog is shown with spam reporting enabled and no dismiss listener. Only
                // the positive button reaches the BlockReportSpamListener built from the row's
                // number, country, call type and contact source.
                SettingsItem dialog = new SettingsItem();
                dialog.isSpamEnabled = true;
                dialog.displayNumber = displayNumber;
                dialog.positiveListener = listener;
                dialog.dismissListener = null;
                dialog.show(helper.fragmentManager, "BlockReportSpamDialog");
                break;
            }
        }
    }

    /**
     * Every branch null-checks the error. Types 10 and 11 also clear pixelSent on their banner
     * view, as onSuccess does for the same types, so the flag ends false after either outcome.
     */
    @Override
    public void onError(Throwable th) {
        switch (type) {
            case 5:
                Intrinsics.checkNotNullParameter(th, "e");
                break;
            case 10:
                Intrinsics.checkNotNullParameter(th, "e");
                ((BannerAdListView) this.target).pixelSent = false;
                break;
            case 11:
                Intrinsics.checkNotNullParameter(th, "e");
                ((BannerMediumAdListView) this.target).pixelSent = false;
                break;
            default:
                Intrinsics.checkNotNullParameter(th, "e");
                break;
        }
    }

    /**
     * Handles a new search query for a VideoGridFragment target. The query is stored, the chip
     * selection may be reset, and then the video list filter is refreshed.
     */
    @Override
    public void onNext(Object obj) {
        String s = (String) obj;

        Intrinsics.checkNotNullParameter(s, "s");
        VideoGridFragment fragment = (VideoGridFragment) this.target;
        fragment.query = s;
        ChipViewCreator creator = fragment.chipCreator;
        int firstChipId = -1;
        ChipGroup chipGroup;
        // The reset logic runs when there is no chip group or when some chip is checked. With a
        // group where nothing is checked (-1), the block is skipped and the selection stays empty.
        if (creator == null || (chipGroup = creator.getChipGroup()) == null || chipGroup.getCheckedChipId() != -1) {
            ChipViewCreator checkedCreator = fragment.chipCreator;
            ChipGroup checkedGroup;
            Integer checkedId;
            if (checkedCreator != null && (checkedGroup = checkedCreator.getChipGroup()) != null) {
                checkedId = checkedGroup.getCheckedChipId();
            } else {
                checkedId = null;
            }
            ChipViewCreator firstCreator = fragment.chipCreator;
            ViewGroup firstGroup;
            View firstChild;
            Integer firstId;
            if (firstCreator != null && (firstGroup = firstCreator.getChipGroup()) != null
                    && (firstChild = firstGroup.getChildAt(0)) != null) {
                firstId = firstChild.getId();
            } else {
                firstId = null;
            }
            // Re-select the first chip when another one is checked.
            if (!Intrinsics.areEqual(checkedId, firstId)) {
                ChipViewCreator targetCreator = fragment.chipCreator;
                if (targetCreator != null) {
                    ChipGroup targetGroup = targetCreator.getChipGroup();
                    if (targetGroup != null) {
                        ChipViewCreator sourceCreator = fragment.chipCreator;
                        if (sourceCreator != null) {
                            ViewGroup sourceGroup = sourceCreator.getChipGroup();
                            if (sourceGroup != null) {
                                View child = sourceGroup.getChildAt(0);
                                if (child != null) {
                                    firstChipId = child.getId();
                                }
                            }
                        }
                        targetGroup.check(firstChipId);
                    }
                }
            }
        }
        VideoListViewModel3 viewModel = fragment.videoListViewModel;
        if (viewModel != null) {
            // An empty query becomes null, so the filter is cleared instead of matching on "". The
            // fragment's current video tag is always passed along.
            String str2 = s.equalsIgnoreCase("") ? null : s;
            String str3 = fragment.videoTag;
            viewModel.updateFilter(str2, str3);
        }
    }

    /**
     * Converts a raw boundary message into WebMessageCompat and hands it to the held
     * WebMessageListener together with a reply proxy.
     */
    @Override
    public void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean z, InvocationHandler invocationHandler2) {
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) AppUtils.createProxy(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        // Each port is wrapped in the library's port, which posts through the port's boundary
        // object, and travels with the message.
        WebMessagePortCompat[] messagePorts = new WebMessagePortCompat[ports.length];
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler handler = ports[i];
            messagePorts[i] = new WebMessagePortImpl(handler);
        }
        WebMessageCompat message;
        // With the payload feature on, type 0 carries a string and type 1 an array buffer. Any
        // other payload type leaves message null, and the listener is not called for it.
        if (Features.MESSAGE_PAYLOAD.isEnabled()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) AppUtils.createProxy(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            switch (webMessagePayloadBoundaryInterface.getType()) {
                case 0:
                    message = new WebMessageCompat(webMessagePayloadBoundaryInterface.getAsString(), messagePorts);
                    break;
                case 1:
                    message = new WebMessageCompat(webMessagePayloadBoundaryInterface.getAsArrayBuffer(), messagePorts);
                    break;
                default:
                    message = null;
                    break;
            }
        } else {
            // Without the payload feature, only the string data is available.
            message = new WebMessageCompat(webMessageBoundaryInterface.getData(), messagePorts);
        }
        if (message != null) {

            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) AppUtils.createProxy(JsReplyProxyBoundaryInterface.class, invocationHandler2);

            // getOrCreatePeer reuses the JsReplyProxy already attached to this boundary object and
            // builds one through PeerCreator only the first time. The proxy is made only for
            // messages that are actually delivered.
            JsReplyProxy peer = (JsReplyProxy) jsReplyProxyBoundaryInterface.getOrCreatePeer(new PeerCreator(jsReplyProxyBoundaryInterface, 0));
            ((WebMessageListener) this.target).onPostMessage(webView, message, uri, z, peer);
        }
    }

    /**
     * Type 22 needs a MediaPeriodGroup target. Any other type needs a MovieController whose owner
     * is a SlideShowMakerActivity, and it posts TaskRunnable mode 20 to that activity's UI thread.
     */
    @Override
    public void onPrepared() {
        switch (type) {
            case 22: {
                MediaPeriodGroup group = (MediaPeriodGroup) this.target;
                // Each child wrapper's preparation decrements the pending count. Only the call
                // that brings it to zero or below assembles the track groups, so earlier calls do
                // nothing.
                if (--group.pendingCount <= 0) {
                    StreamWrapper[] wrappers = group.wrappers;
                    // The first pass only sizes the array, and the second copies the groups in
                    // wrapper order. For example, wrappers with 2 and 3 groups give 5 slots:
                    // indices 0–1 from the first wrapper and 2–4 from the second.
                    int total = 0;
                    for (StreamWrapper wrapper : wrappers) {
                        wrapper.assertPrepared();
                        total += wrapper.trackGroups.length;
                    }
                    TrackGroup[] formats = new TrackGroup[total];
                    StreamWrapper[] wrappers2 = group.wrappers;
                    int index = 0;
                    for (StreamWrapper wrapper : wrappers2) {
                        wrapper.assertPrepared();
                        int count = wrapper.trackGroups.length;
                        int j = 0;
                        while (j < count) {
                            wrapper.assertPrepared();
                            formats[index] = wrapper.trackGroups.get(j);
                            j++;
                            index++;
                        }
                    }
                    group.trackGroups = new TrackGroupArray(formats);
                    // The group's callback is told the period is prepared only after trackGroups
                    // is assigned, so the callback can read the merged array.
                    group.callback.onPeriodPrepared(group);
                }
                break;
            }
            default: {
                Activity activity = (SlideShowMakerActivity) ((MovieController) this.target).owner;
                activity.getClass();
                activity.runOnUiThread(new TaskRunnable(this, 20));

                break;
            }
        }
    }

    @Override
    public void onSubscribe(Disposable subscription) {
        int i = type;
    }

    /**
     * Types 10 and 11 clear the banner view's pixelSent flag. Every other type treats the value as
     * a Retrofit response for a VideoListFragment target and builds the tag list, the chip wiring
     * and the adapter contents.
     */
    @Override
    public void onSuccess(Object obj) {
        switch (type) {
            case 10:
                Intrinsics.checkNotNullParameter((ResponseBody) obj, "t");
                ((BannerAdListView) this.target).pixelSent = false;
                break;
            case 11:
                Intrinsics.checkNotNullParameter((ResponseBody) obj, "t");
                ((BannerMediumAdListView) this.target).pixelSent = false;
                break;
            default: {
                Response response = (Response) obj;
                Intrinsics.checkNotNullParameter(response, "getVideoListResponse");
                Object body = response.body();
                VideoListFragment tagViewFragment = (VideoListFragment) this.target;

                // Stops when the fragment has no activity or is not added. The work below reads
                // the activity and the fragment's binding.
                if (tagViewFragment.getActivity() == null || !tagViewFragment.isAdded()) {
                    return;
                }

                // Only an HTTP 200 with a body and a non-null RESPONSE list updates the screen.
                // Any other result leaves the fragment unchanged.
                if (response.raw().code() == 200 && body != null) {
                    primaryTagResponse socialTagViewResponse = (primaryTagResponse) body;
                    List responseList = socialTagViewResponse.RESPONSE;
                    if (responseList != null) {
                        socialTagViewResponse.video_api_method = tagViewFragment.screenType;
                        tagViewFragment.tags = responseList;
                        ArrayList items = new ArrayList<>();

                        List tags = tagViewFragment.tags;
                        if (tags != null) {
                            // Tags are grouped in rows of three, and on large screens each full
                            // row gets an empty entry. For example, 7 tags make rows of 3, 3 and
                            // 1, which gives 9 items on a large screen and 7 otherwise.
                            for (List row : (List<List>) kotlin.collections.CollectionsKt.chunked((Iterable) tags, 3)) {
                                items.addAll((Collection) row);

                                // Pad full rows with an empty entry on large screens.
                                if (CallInfoUtils.isLargeScreen(tagViewFragment.getActivity()) && row.size() == 3) {
                                    items.add("");
                                }
                            }
                        }

                        ChipListBinding binding = tagViewFragment.binding;
                        Intrinsics.checkNotNull(binding);
                        ChipGroup chipGroup = ((ChipViewCreator) binding.chipView).getChipGroup();
                        // Single selection with no selection required lets at most one chip be
                        // checked while still allowing none.
                        if (chipGroup != null)
                            chipGroup.setSelectionRequired(false);
                        ChipListBinding binding1 = tagViewFragment.binding;
                        Intrinsics.checkNotNull(binding1);
                        ChipGroup chipGroup1 = ((ChipViewCreator) binding1.chipView).getChipGroup();
                        if (chipGroup1 != null)
                            chipGroup1.setSingleSelection(true);
                        ChipListBinding binding2 = tagViewFragment.binding;
                        Intrinsics.checkNotNull(binding2);
                        com.aldevan.solsavel.view.CheckedStateChipGroup chipGroup2 = ((ChipViewCreator) binding2.chipView).getChipGroup();
                        io.reactivex.subjects.PublishSubject subject = io.reactivex.subjects.PublishSubject.create();

                        if (chipGroup2 != null) {
                            // Chip check changes are pushed into the subject through
                            // CheckedChangeRelay mode 16 and drive the pipeline built below.
                            chipGroup2.setOnCheckedStateChangeListener(new CheckedChangeRelay(subject, 16));
                        }

                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        // The pipeline waits for 1000 ms of quiet after the last chip change,
                        // drops repeats of the same mapped value, and lets switchMap discard an
                        // older request's result once a newer one starts. Results are delivered on
                        // the main thread, starting with an empty list so the handler gets an
                        // initial value.
                        io.reactivex.Observable debounced = subject.debounce(1000L, unit);
                        MultiCallback mapper = new MultiCallback(11);
                        io.reactivex.Observable mapped = debounced.map(mapper);
                        mapped.distinctUntilChanged().switchMap(new MultiCallback(12)).observeOn(AndroidSchedulers.mainThread()).startWith(new ArrayList<>()).subscribe(new MultiDispatchHandler(tagViewFragment, 14));

                        VideoSectionAdapter adapter = tagViewFragment.adapter;
                        if (adapter != null) {
                            VideoType videoType = tagViewFragment.videoType;
                            adapter.sections = items;
                            adapter.categories = items;
                            adapter.videoType = videoType;
                            // The same items list serves as both sections and categories.
                            // hasLoaded is reset to FALSE before the adapter is notified.
                            adapter.hasLoaded = Boolean.FALSE;
                            adapter.notifyChanged();
                        }

                        // A fresh single-thread executor runs the r_2 task with the fragment and
                        // response. Calling shutdown right after lets that task finish and then
                        // ends the thread, so no executor outlives the task.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        executor.execute(new androidx.activity.r_2(10, tagViewFragment, socialTagViewResponse));
                        executor.shutdown();
                    }
                }
                break;
            }
        }
    }

    /**
     * Only an array argument named "b" is collected, through an ArrayCollector in mode 2 that is
     * given this callback. Every other array returns null and is not visited.
     */
    @Override
    public ArrayArgumentVisitor onArray(Name name) {
        if ("b".equals(name.asString())) {
            return new ArrayCollector(this, 2);
        }
        return null;
    }

    @Override
    public void onValue(Name name, Object value) {

    }

    @Override
    public long firstAvailableSegmentNumber(long l, long l1) {
        return 0L;
    }

    /**
     * Hides the view only when it has a parent. The ClickDelegate target is reset to position 0
     * either way.
     */
    public void hideAndReset(View view) {
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((ClickDelegate) target).select(0);
    }

    /**
     * Marks the single-segment index as explicit.
     */
    @Override
    public boolean isExplicit() {
        return true;
    }

    @Override
    public void onClassLiteral(Name name, ClassLiteral value) {

    }

    @Override
    public long firstSegmentNumber() {
        return 0L;
    }

    /**
     * Type 17 treats target as a Class and allocates it without running a constructor. Every other
     * type treats target as the declared Type of an EnumMap.
     */
    @Override
    public Object construct() {
        int i = this.type;

        if (i != 17) {
            Type type = (Type) this.target;
            // The key type must come from a parameterized type whose first argument is a concrete
            // Class. For example, EnumMap<Color, String> gives new EnumMap(Color.class), while a
            // raw EnumMap, or one keyed by a type variable, throws JsonIOException.
            if (!(type instanceof ParameterizedType)) {
                throw new JsonIOException("Invalid EnumMap type: " + type.toString());
            }
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type2 instanceof Class) {
                return new EnumMap((Class) type2);
            }
            throw new JsonIOException("Invalid EnumMap type: " + type.toString());
        }
        Class cls = (Class) this.target;
        try {
            return UnsafeAllocator.INSTANCE.newInstance(cls);
        } catch (Exception e) {
            throw new RuntimeException(FragmentHelper.concat("Unable to create instance of ", cls, ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."), e);
        }
    }

    @Override
    public String toString() {
        String str;
        // Type 21 renders the transcription settings held in the TranscriptionService target's
        // preferences. The address falls back to its default, the api key is null when unset, the
        // plaintext flag defaults to false, and the auth token is always printed as null. Every
        // other type uses Object's default text.
        switch (this.type) {
            case 21:
                Object string = getServerAddress();
                TranscriptionService voicemailTranscriptionClientServiceImpl = (TranscriptionService) this.target;
                String string2 = HelperUtils.getSharedInstance(voicemailTranscriptionClientServiceImpl).getString("voicemail_transcription_client_api_key", null);
                String authToken = null;

                boolean z = HelperUtils.getSharedInstance(voicemailTranscriptionClientServiceImpl).getBoolean("voicemail_transcription_server_use_plaintext", false);

                StringBuilder sb = new StringBuilder();
                sb.append("{ address: ");
                sb.append((String) string);
                sb.append(", api key: ");
                sb.append(string2);
                sb.append(", auth token: ");

                sb.append(authToken);
                sb.append(", plaintext: ");
                sb.append(z);
                sb.append(" }");
                str = sb.toString();
                break;
            default:
                str = super.toString();
                break;
        }
        return str;
    }
}
