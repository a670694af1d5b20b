/*
 * Gathers unrelated jobs behind four untyped fields (attachment, target, config, payload) and the
 * closed flag, each job casting them to its own types. prepareVideo keeps a ProgressDialog in
 * attachment and the video path in payload, then hands the path to a callback. attachTabLayout and
 * updateTabs read a TabLayout from target, a ViewPager2 from config, the adapter from attachment
 * and a TabConfig from payload. As a gRPC Framer, writePayload must come before close(), with
 * config as the StatsTraceContext, target as the Metadata and attachment as the client stream. The
 * Uri and Profile2 constructors build the profile that buildCallIntent packs into an ACTION_CALL
 * intent.
 */
package app.call;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.telecom.PhoneAccountHandle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import com.google.common.base.Preconditions;
import app.executor.TaskExecutor;
import app.common.IntentFactory;
import app.logging.Log2;
import app.prefs.ArchivePromoPrefs;
import app.profile.Profile2;
import app.profile.ProfileBuilder;
import app.task.ShowDialogTask;
import app.ui.DeleteFileDialogListener;
import app.ui.DialogActionListener;
import app.voicemail.Action;
import app.voicemail.CallVoicemailListener;
import app.voicemail.RetryVoicemailListener;
import app.voicemail.VoicemailStatus;

import async.TabConfig;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.onboarding.NewOnBoardingActivity;
import com.aldevan.solsavel.view.welvoRia.CampaignsDetailsActivity;
import com.google.android.material.tabs.TabLayout;

import app.call.k;
import app.call.l_2;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import kotlin.text.StringsKt;

import scroll.Analytics;

import io.grpc.Compressor;
import io.grpc.Metadata;

import io.grpc.internal.Framer;
import io.grpc.internal.AbstractClientStream;
import io.grpc.internal.StatsTraceContext;

/**
 * Shared handler for call intents, voicemail actions, video preparation, tab linking and
 * GET request framing. Each use fills only the fields it needs.
 */
public class VideoCallHandler implements Framer {
    /**
     * Static, so shared by every instance and thread; the (Uri, Profile2) constructor copies all
     * three into the new profile and then resets them to 0.
     */
    public static int pendingFrames;
    public static int pendingBytes;
    public static int pendingErrors;
    /**
     * Its meaning depends on the job: it is the Framer's closed state and the attached mark of
     * attachTabLayout. In buildCallIntent, true requests video state 3 and false state 0, and
     * prepareVideo resets it to false.
     */
    public boolean closed;
    public Object attachment;
    public Object target;
    public Object config;
    public Object payload;

    /** The progress dialog of prepareVideo (kept in attachment), under the name the deferred tasks read. */
    public Object getProgressDialog() {
        return attachment;
    }

    /** The prepared video's path (kept in payload), under the name the deferred tasks read. */
    public Object getResultText() {
        return payload;
    }

    /**
     * Leaves attachment null and closed false, so close() and updateTabs() see no stream or
     * adapter until attachment is assigned.
     */
    public VideoCallHandler(Object target, Object config, Object payload) {
        this.target = target;
        this.config = config;
        this.payload = payload;
    }

    /**
     * Creates an action that calls voicemail.
     */
    public static Action createVoicemailCallAction(Context context) {
        return new Action(
                context.getString(R.string.voicemail_action_call_voicemail),
                new CallVoicemailListener(context, 1),
                false);
    }

    /**
     * Creates an action that retries for the given voicemail status.
     */
    public static Action createVoicemailRetryAction(
            Context context, VoicemailStatus voicemailStatus) {
        return new Action(
                context.getString(R.string.voicemail_action_retry),
                new RetryVoicemailListener(context, voicemailStatus, 1),
                false);
    }

    /**
     * Shows a progress dialog and turns recipientsDis into a fixed .mp4 path. An existing file
     * goes straight to onPathCreated; otherwise a BackgroundTask (for a source naming sharedVideo)
     * or a TaskExecutor fetch takes over, and the callback is passed along rather than invoked
     * here.
     */
    public void prepareVideo(Activity activity, String callId, String recipientsDis, String source, kotlin.jvm.functions.Function1 onPathCreated) {
        ProgressDialog dialog = new ProgressDialog(activity, R.style.speedDialog);
        // Stored before any task is posted, because the deferred tasks reach the dialog through
        // getProgressDialog(), which reads attachment.
        attachment = dialog;
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        if ((ProgressDialog) attachment != null) {
            ((ProgressDialog) attachment).setCancelable(false);
        }
        if ((ProgressDialog) attachment != null) {
            ((ProgressDialog) attachment).setMax(100);
        }

        activity.runOnUiThread(new ShowDialogTask(this, 0));

        // getExternalFilesDir returns null when shared storage is unavailable, so app-internal
        // storage is used instead.
        File externalFilesDir = activity.getExternalFilesDir(null) != null ? activity.getExternalFilesDir(null) : activity.getFilesDir();
        if (externalFilesDir != null) {
            if (!externalFilesDir.exists()) {
                externalFilesDir.mkdirs();
            }
        }
        closed = false;
        // There is no separator before recipientsDis. For example, "/data/files" and "42" give
        // "/data/files/SolsaVel42.mp4".
        payload = externalFilesDir + "/SolsaVel" + recipientsDis + ".mp4";
        File file = new File((String) payload);
        // A finishing activity gets no buttons, no show() call and no fetch, although payload
        // already holds the path and the show task has been posted.
        if (activity.isFinishing()) {
            return;
        }

        // Cancel receives the target file; Try again also receives callId, the activity, this
        // handler and source.
        if ((ProgressDialog) attachment != null) {
            ((ProgressDialog) attachment).setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogActionListener(1, this, file));
        }
        if ((ProgressDialog) attachment != null) {
            ((ProgressDialog) attachment).setButton(AlertDialog.BUTTON_POSITIVE, "Try again", new DeleteFileDialogListener(file, callId, activity, this, source));
        }
        if ((ProgressDialog) attachment != null) {
            ((ProgressDialog) attachment).setTitle("Preparing Video...");
        }
        if ((ProgressDialog) attachment != null) {
            ((ProgressDialog) attachment).setIndeterminate(true);
        }
        if ((ProgressDialog) attachment != null) {
            ((ProgressDialog) attachment).show();
        }

        // AlertDialog.getButton returns null until the dialog has been shown, so hiding the
        // positive button and tinting the negative one must follow show(); the null checks keep a
        // missing button from failing.
        if ((ProgressDialog) attachment != null) {
            Button buttonPos = ((ProgressDialog) attachment).getButton(AlertDialog.BUTTON_POSITIVE);
            if (buttonPos != null) {
                buttonPos.setEnabled(false);
            }
        }
        if ((ProgressDialog) attachment != null) {
            Button buttonPos = ((ProgressDialog) attachment).getButton(AlertDialog.BUTTON_POSITIVE);
            if (buttonPos != null) {
                buttonPos.setVisibility(View.GONE);
            }
        }
        if ((ProgressDialog) attachment != null) {
            Button buttonNeg = ((ProgressDialog) attachment).getButton(AlertDialog.BUTTON_NEGATIVE);
            if (buttonNeg != null) {
                buttonNeg.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.dialer_theme_color));
            }
        }

        String path;
        // A cached file skips all fetching: the dialog is dismissed and the callback runs on the
        // calling thread, e.g. with /data/files/SolsaVel42.mp4 from the earlier example.
        if (file.exists()) { // the video was already saved
            path = (String) payload;
            if (path != null) {
                if ((ProgressDialog) attachment != null) {
                    ((ProgressDialog) attachment).dismiss();
                }
                onPathCreated.invoke(path);
            }
        } else {
            // The match is case-sensitive (ignoreCase false): "home_sharedVideo" takes this
            // branch, "SharedVideo" does not.
            if (source != null && StringsKt.contains(source, "sharedVideo", false)) {
                // Whatever execute returns is kept in target, and returning here keeps the
                // TaskExecutor path from also running.
                target = new BackgroundTask(this, onPathCreated).execute(callId, (String) payload);
                return;
            }
            try {
                // The fetcher goes into config, and its listener gets this handler, the activity
                // and the callback, so completion is reported through them rather than here.
                TaskExecutor fetcher = new TaskExecutor(callId, new ArchivePromoPrefs(this, activity, onPathCreated));
                config = fetcher;
                path = (String) payload;
                if (path != null) {
                    fetcher.fetchPlaylist(path);
                }
            } catch (IOException e) {
                // On either failure the stack trace is printed and the dialog dismissed, but
                // onPathCreated is not called, so the caller gets no path.
                e.printStackTrace();
                if ((ProgressDialog) attachment != null) {
                    ((ProgressDialog) attachment).dismiss();
                }
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                if ((ProgressDialog) attachment != null) {
                    ((ProgressDialog) attachment).dismiss();
                }
            }
        }
    }

    /**
     * Links the {@link TabLayout} to the {@link ViewPager2} and populates the tabs from the
     * pager's adapter.
     *
     * @throws IllegalStateException If this has already been attached, or the pager has no
     *                               adapter yet.
     */
    public void attachTabLayout() {
        // target and config must already hold a TabLayout and a ViewPager2; other types fail here
        // with a ClassCastException.
        TabLayout tabLayout = (TabLayout) target;
        ViewPager2 viewPager = (ViewPager2) config;
        if (closed) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        RecyclerView.Adapter adapter = viewPager.getAdapter();
        attachment = adapter;
        if (adapter == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an " + "adapter");
        }
        // Set only after both checks pass, so an attach rejected for a missing adapter can be
        // retried once the pager has one.
        closed = true;
        // Add our custom OnPageChangeCallback to the ViewPager
        viewPager.registerOnPageChangeCallback(new l_2(tabLayout));

        // Now we'll add a onTabSelectedListener to set ViewPager's currentColorTab when a new colorTab
        // is selected
        tabLayout.addOnTabSelectedListener(new k(viewPager, 2));

        // Register an observer so the tabs follow adapter changes
        androidx.viewpager2.adapter.EmptyStateObserver adapterDataObserver = new androidx.viewpager2.adapter.EmptyStateObserver(this, 4);
        adapter.registerAdapterDataObserver(adapterDataObserver);

        // Populate the tabs from the adapter
        updateTabs();

        // Now update the scroll position to match the ViewPager's current item
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0f, true, true);
    }

    @Override
    public Framer setCompressor(Compressor callOptions) {
        return this;
    }

    /**
     * The payload must have been stored by writePayload() first. After sending, payload and
     * target are cleared.
     */
    @Override
    public void close() {
        // Marked closed before the check, so even a close() without a payload leaves the framer
        // closed.
        closed = true;
        Preconditions.checkState((byte[]) payload != null, "Lack of request message. GET request is only supported for unary requests");
        // attachment must hold the AbstractClientStream and target the request headers; the
        // headers and the whole body go out in one writeHeaders call.
        writeHeaders(attachment, (Metadata) target, (byte[]) payload);
        payload = null;
        target = null;
    }

    @Override
    public void writePayload(java.io.InputStream message) {
        // config must hold the stream's StatsTraceContext.
        StatsTraceContext stream = (StatsTraceContext) config;
        // A second write is rejected with IllegalStateException, but close() and dispose() clear
        // payload, after which a new write passes this check.
        Preconditions.checkState((byte[]) payload == null, "writePayload should not be called multiple times");
        try {
            // Reads the stream to its end into memory, so the whole message must fit in one byte
            // array.
            payload = com.google.common.io.ByteStreams.toByteArray(message);
        } catch (IOException ex) {
            // writePayload declares no checked exceptions, so a read failure is rethrown unchecked
            // with the IOException as its cause.
            throw new RuntimeException(ex);
        }
        // Report the payload size to every tracer
        // The stats context hands each report on to every tracer of the stream.
        StatsTraceContext[] tracers = {stream};
        for (StatsTraceContext tracer : tracers) {
            tracer.outboundMessage(0);
        }
        byte[] messageBytes = (byte[]) payload;
        // The message is numbered 0, and since nothing compresses it, every reported size is the
        // raw length: a 120-byte payload yields outboundMessageSent(0, 120, 120), then
        // uncompressed size 120 and wire size 120.
        long length = messageBytes.length;
        for (StatsTraceContext tracer : tracers) {
            tracer.outboundMessageSent(0, length, length);
        }
        long size = ((byte[]) payload).length;
        for (StatsTraceContext tracer : tracers) {
            tracer.outboundUncompressedSize(size);
        }
        long wireSize = ((byte[]) payload).length;
        for (StatsTraceContext tracer : tracers) {
            tracer.outboundWireSize(wireSize);
        }
    }

    @Override
    public void setMaxOutboundMessageSize(int count) {
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    /**
     * The payload leaves only in close(), so there is nothing to push here.
     */
    @Override
    public void flush() {
    }

    /** Nothing is held beyond the one payload, which close() sends. */
    @Override
    public void dispose() {
        closed = true;
        payload = null;
    }

    /** The payload goes out uncompressed, so the setting has no effect. */
    @Override
    public Framer setMessageCompression(boolean enable) {
        return this;
    }

    /**
     * Hands the headers and the payload to the stream's sink (AbstractClientStream keeps its sink
     * and abstractClientStreamSink() protected).
     */
    private static void writeHeaders(Object stream, Metadata headers, byte[] payload) {
        // The sink getter is looked up on every call; getDeclaredMethod finds it because
        // AbstractClientStream declares it, and setAccessible lifts the protected access.
        try {
            java.lang.reflect.Method sinkGetter = AbstractClientStream.class.getDeclaredMethod("abstractClientStreamSink");
            sinkGetter.setAccessible(true);
            Object sink = sinkGetter.invoke(stream);
            // The nested Sink type is looked up by its binary name, with '$' before the inner
            // name.
            java.lang.reflect.Method write = Class.forName("io.grpc.internal.AbstractClientStream$Sink").getMethod("writeHeaders", Metadata.class, byte[].class);
            write.setAccessible(true);
            write.invoke(sink, headers, payload);
        } catch (ReflectiveOperationException e) {
            // Any lookup, access or invocation failure surfaces as IllegalStateException with the
            // cause kept, including an exception thrown by the sink itself, which arrives wrapped
            // in InvocationTargetException.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Rebuilds the tabs from scratch, adding one empty tab per adapter item, then selects the
     * pager's current page. It needs target and config as attachTabLayout reads them, the adapter
     * in attachment and a TabConfig in payload.
     */
    public void updateTabs() {
        TabLayout tabLayout = (TabLayout) target;

        // Clear out the old tabs
        tabLayout.removeAllTabs();

        // A null adapter leaves the layout with no tabs at all, since they were removed above.
        RecyclerView.Adapter adapter = (RecyclerView.Adapter) attachment;
        if (adapter != null) {
            int adapterCount = adapter.getItemCount();
            for (int i = 0; i < adapterCount; i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                // The configured screen decides which tab state is read
                if (((TabConfig) payload).kind == 3) {
                    int onBoardingTab = NewOnBoardingActivity.tabIndex;
                } else {
                    int campaignsTab = CampaignsDetailsActivity.tabIndex;
                }
                // Each tab is added unselected, so no selection happens per tab; the single
                // selection is made below.
                tabLayout.addTab(tab, false);
            }

            // Make sure we reflect the currently set ViewPager item
            if (adapterCount > 0) {
                int lastItem = tabLayout.getTabCount() - 1;
                int currentItem = Math.min(((ViewPager2) config).getCurrentItem(), lastItem);
                if (currentItem != tabLayout.getSelectedTabPosition()) {
                    tabLayout.selectTab(tabLayout.getTabAt(currentItem), true);
                }
            }
        }
    }

    /**
     * Reads the number Uri from target, the built profile from config, an optional
     * PhoneAccountHandle from payload and an optional subject string from attachment.
     */
    public Intent buildCallIntent() {
        Intent callIntent = new Intent(Intent.ACTION_CALL, (Uri) target);
        // 3 is the platform's bidirectional video state and 0 is audio only.
        callIntent.putExtra(
                "android.telecom.extra.START_CALL_WITH_VIDEO_STATE", closed ? 3 : 0);

        Bundle outgoingCallExtras = new Bundle();
        // Add an extra to show when the call began (in milliseconds since boot).
        outgoingCallExtras.putLong(
                "android.telecom.extra.CALL_CREATED_TIME_MILLIS", SystemClock.elapsedRealtime());

        // config must hold a Profile2, as the Uri and Profile2 constructors leave it; a handler
        // whose config is null fails here with NullPointerException.
        Profile2 profile = (Profile2) config;
        Preconditions.checkNotNull(profile);
        outgoingCallExtras.putByteArray(
                "com.aldevan.solsavel.ringtone.callintent.CALL_SPECIFIC_APP_DATA",
                profile.toByteArray());
        callIntent.putExtra("android.telecom.extra.OUTGOING_CALL_EXTRAS", outgoingCallExtras);

        // A null handle leaves the account extra out entirely.
        PhoneAccountHandle phoneAccountHandle = (PhoneAccountHandle) payload;
        if (phoneAccountHandle != null) {
            callIntent.putExtra("android.telecom.extra.PHONE_ACCOUNT_HANDLE", phoneAccountHandle);
        }

        // TextUtils.isEmpty is true for both null and "", so an empty subject is not sent.
        if (!TextUtils.isEmpty((String) attachment)) {
            callIntent.putExtra("android.telecom.extra.CALL_SUBJECT", (String) attachment);
        }

        return callIntent;
    }

    /**
     * Rejects a profile whose mode names no usable type. forNumber maps a stored 0 to 1 and a
     * negative to 0, which the check turns into 1, so both fail; a stored 2 maps to 3 and passes.
     */
    public VideoCallHandler(Uri intent, Profile2 profile) {
        Preconditions.checkNotNull(intent);
        target = intent;
        Preconditions.checkNotNull(profile);
        int mode = InitiationType.forNumber(profile.mode);
        Preconditions.checkArgument((mode == 0 ? 1 : mode) != 1);

        al.n_2 pb = (ProfileBuilder) Profile2.DEFAULT_INSTANCE.toBuilder();
        pb.f(profile);
        // record the counters collected since the last update
        int downloads = pendingFrames;
        pb.c();
        Profile2 withDownloads = (Profile2) pb.b;
        // Each counter goes into its own profile field with its presence bit: pendingFrames into
        // height (0x80), pendingBytes into depth (0x100) and pendingErrors into weight (0x200).
        withDownloads.bitField |= 0x80;
        withDownloads.height = downloads;
        int downloadErrors = pendingBytes;
        pb.c();
        Profile2 withDownloadErrors = (Profile2) pb.b;
        withDownloadErrors.bitField |= 0x100;
        withDownloadErrors.depth = downloadErrors;
        int uploads = pendingErrors;
        pb.c();
        Profile2 withUploads = (Profile2) pb.b;
        withUploads.bitField |= 0x200;
        withUploads.weight = uploads;

        // reset the in-memory counters
        pendingFrames = 0;
        // Reset right after copying, so counts already stored here are not copied again by the
        // next handler.
        pendingBytes = 0;
        pendingErrors = 0;

        if (Analytics.isRecording) {
            // -1 marks an unknown start; otherwise this is the time elapsed since start, e.g.
            // start 1000 and now 4500 give 3500 ms. The last-action time below follows the same
            // rule.
            long sinceStart = Analytics.startTime == -1L ? -1L : SystemClock.elapsedRealtime() - Analytics.startTime;
            pb.c();
            Profile2 withStart = (Profile2) pb.b;
            withStart.bitField |= 0x10;
            withStart.total = sinceStart;
            long sinceLastAction = Analytics.lastActionTime != -1L ? SystemClock.elapsedRealtime() - Analytics.lastActionTime : -1L;
            pb.c();
            Profile2 withLastAction = (Profile2) pb.b;
            withLastAction.bitField |= 0x20;
            withLastAction.stamp = sinceLastAction;
            pb.a();
            Log2.trace("PerformanceReport.stopRecording");
            // Recording stops here, so only the first handler built while recording gets these
            // timings.
            Analytics.isRecording = false;
        }
        // The finished profile is what buildCallIntent later reads from config.
        config = (Profile2) pb.a();
    }

    public VideoCallHandler(String number, Profile2 profile) {
        // checkNotNull returns the number it checks, so a null number fails before any Uri is
        // built.
        this(IntentFactory.toCallUri(Preconditions.checkNotNull(number)), profile);
    }

    public VideoCallHandler(String number, int mode) {
        this(IntentFactory.toCallUri(Preconditions.checkNotNull(number)), mode);
    }

    public VideoCallHandler(String url, CharSequence message, Action... actions) {
        this(url, message, Arrays.asList(actions));
    }

    public VideoCallHandler(Uri uri, int mode) {
        // Builds a profile with only the mode set; the mode check in the Uri constructor still
        // applies.
        this(uri, (Profile2) modeBuilder(mode).a());
    }

    public VideoCallHandler() {
    }

    private static ProfileBuilder modeBuilder(int mode) {
        ProfileBuilder builder = Profile2.newBuilder();
        builder.setMode(mode);
        return builder;
    }

    /**
     * Call initiation types, kept as ints like the other shrunk enums: the value is the stored
     * number plus 1, and 0 stands for a number that names no type.
     */
    static final class InitiationType {
        static int forNumber(int number) {
            return number >= 0 ? number + 1 : 0;
        }
    }
}
