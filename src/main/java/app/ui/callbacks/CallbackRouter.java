/*
 * Adapts one owner object to many callback interfaces: RxJava Consumer and Function,
 * swipe-to-refresh, activity results, window insets, task success, camera touch, and an HTTP send.
 * Each instance holds a target and an int variant. Each method casts target to the type it
 * expects, then either forwards the callback value or acts on that object's views and fields.
 * accept and onRefresh branch on variant; the other methods ignore it. Variant numbers mean
 * different things in different methods, so an instance fits only the callback it was built for,
 * and a mismatched target fails with ClassCastException when the callback fires.
 */
package app.ui.callbacks;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.contacts2.SettingsFragment;
import earning.ShareEarningBinding;
import app.editor.events.AiTextGenCallback;
import mapping.MappedValue;
import mapping.ValueMapper;
import rewards.RewardEventHandler;
import rewards.RewardsAdapter;
import app.welvoria.CampaignsResultCallback;
import app.welvoria.DownloadResultHandler;
import app.welvoria.ShareEarnCallback;

import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.AiTextGenActivity;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;
import com.aldevan.solsavel.view.referralmodule.InviteModuleActivity;
import com.aldevan.solsavel.view.referralmodule.ReferralModuleActivity;
import com.aldevan.solsavel.view.rewardList.RewardListActivity;
import com.aldevan.solsavel.view.welvoRia.CampaignsDetailsActivity;
import com.aldevan.solsavel.view.welvoRia.LoginActivity;
import com.aldevan.solsavel.view.welvoRia.ShareEarningDashboard;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.encoders.EncodingException;

import j.o0_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

public final class CallbackRouter implements io.reactivex.functions.Consumer, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, androidx.activity.result.ActivityResultCallback, lk.SendAttempt, io.reactivex.functions.Function, OnApplyWindowInsetsListener, OnSuccessListener, app.media2.CameraGLView.TouchListener {

    /**
     * Selects the branch in accept and onRefresh, and no other method reads it. Unlisted values
     * fall to each switch's default branch rather than failing.
     */
    public final int variant;
    /**
     * The object every callback acts on. It is cast afresh in each method, so its runtime type
     * must match what the chosen variant and method expect.
     */
    public final Object target;

    public CallbackRouter(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        // Routes the emitted item unchanged to a handler's invoke and discards what it returns:
        // 0–2 go to ResultHandler, 4–6 to ReferralResultHandler, 11–13 to RewardEventHandler, 15
        // to AiTextGenCallback, 18–20 to DownloadResultHandler, 21–25 to CampaignsResultCallback,
        // and 28 plus every unlisted value to ShareEarnCallback. Example: variant 10 lands in
        // default here and needs a ShareEarnCallback, while onRefresh treats 10 as a
        // RewardListActivity.
        switch (this.variant) {
            case 0: {
                ResultHandler resultHandler = (ResultHandler) this.target;
                int requestCode = InviteModuleActivity.REQUEST_CODE;
                // All three variants reach the same handler type; the reaction is chosen by that
                // ResultHandler's own variant, not by this one.
                resultHandler.invoke(obj);
                return;
            }
            case 1: {
                ResultHandler resultHandler = (ResultHandler) this.target;
                int requestCode = InviteModuleActivity.REQUEST_CODE;
                resultHandler.invoke(obj);
                return;
            }
            case 2: {
                ResultHandler resultHandler = (ResultHandler) this.target;
                int requestCode = InviteModuleActivity.REQUEST_CODE;
                resultHandler.invoke(obj);
                return;
            }
            case 4: {
                ReferralResultHandler referralResultHandler = (ReferralResultHandler) this.target;
                int requestCode = ReferralModuleActivity.REQUEST_CODE;
                referralResultHandler.invoke(obj);
                return;
            }
            case 5: {
                ReferralResultHandler referralResultHandler = (ReferralResultHandler) this.target;
                int requestCode = ReferralModuleActivity.REQUEST_CODE;
                referralResultHandler.invoke(obj);
                return;
            }
            case 6: {
                ReferralResultHandler referralResultHandler = (ReferralResultHandler) this.target;
                int requestCode = ReferralModuleActivity.REQUEST_CODE;
                referralResultHandler.invoke(obj);
                return;
            }
            case 11: {
                RewardEventHandler rewardEventHandler = (RewardEventHandler) this.target;
                int requestCode = RewardListActivity.REQUEST_CODE;
                rewardEventHandler.invoke(obj);
                return;
            }
            case 12: {
                RewardEventHandler rewardEventHandler = (RewardEventHandler) this.target;
                int requestCode = RewardListActivity.REQUEST_CODE;
                rewardEventHandler.invoke(obj);
                return;
            }
            case 13: {
                RewardEventHandler rewardEventHandler = (RewardEventHandler) this.target;
                int requestCode = RewardListActivity.REQUEST_CODE;
                rewardEventHandler.invoke(obj);
                return;
            }
            case 15: {
                AiTextGenCallback aiTextGenCallback = (AiTextGenCallback) this.target;
                int defaultIndex = AiTextGenActivity.DEFAULT_INDEX;
                aiTextGenCallback.invoke(obj);
                return;
            }
            case 18: {
                DownloadResultHandler downloadResultHandler = (DownloadResultHandler) this.target;
                int requestCode = CampaignsDetailsActivity.REQUEST_CODE;
                downloadResultHandler.invoke(obj);
                return;
            }
            case 19: {
                DownloadResultHandler downloadResultHandler = (DownloadResultHandler) this.target;
                int requestCode = CampaignsDetailsActivity.REQUEST_CODE;
                downloadResultHandler.invoke(obj);
                return;
            }
            case 20: {
                DownloadResultHandler downloadResultHandler = (DownloadResultHandler) this.target;
                int requestCode = CampaignsDetailsActivity.REQUEST_CODE;
                downloadResultHandler.invoke(obj);
                return;
            }
            case 21:
                ((CampaignsResultCallback) this.target).invoke(obj);
                return;
            case 22:
                ((CampaignsResultCallback) this.target).invoke(obj);
                return;
            case 23:
                ((CampaignsResultCallback) this.target).invoke(obj);
                return;
            case 24:
                ((CampaignsResultCallback) this.target).invoke(obj);
                return;
            case 25:
                ((CampaignsResultCallback) this.target).invoke(obj);
                return;
            case 28: {
                ShareEarnCallback shareEarnCallback = (ShareEarnCallback) this.target;
                int requestCode = ShareEarningDashboard.REQUEST_CODE;
                shareEarnCallback.invoke(obj);
                return;
            }
            // Also catches 3, 7–10, 14, 16, 17, 26, 27, negatives and anything above 28, so a
            // wrong variant number is not rejected but cast to ShareEarnCallback.
            default: {
                ShareEarnCallback shareEarnCallback = (ShareEarnCallback) this.target;
                int requestCode = ShareEarningDashboard.REQUEST_CODE;
                shareEarnCallback.invoke(obj);
                return;
            }
        }
    }

    /** Variant 16: a tap on the camera preview (VideoRecordActivity) focuses the camera there. */
    @Override
    public void onTouch(android.view.MotionEvent event, int width, int height) {
        // variant is not consulted. A null cameraRenderer makes the touch a no-op; otherwise the
        // event's raw x and y are passed on with the view's width and height.
        app.gpu.GpuCameraRecorder recorder = ((app.editor.events.VideoRecordActivity) this.target).cameraRenderer;
        if (recorder != null) {
            recorder.changeManualFocusPoint(event.getX(), event.getY(), width, height);
        }
    }

    /**
     * Applies only the bottom system-bar inset, as the bottom padding of R.id.linearTime, and
     * keeps that view's other padding. Example: inset bottom 48 and padding (16, 8, 16, 0) give
     * (16, 8, 16, 48). Because setPadding replaces rather than adds, repeated dispatches do not
     * accumulate. If the view is absent, nothing is padded, yet CONSUMED is still returned and
     * child views receive no insets.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        EditorScreen editorScreen = (EditorScreen) this.target;
        ImageView imageView = EditorScreen.headerImage;
        int top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        int bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
        FrameLayout frameLayout = (FrameLayout) editorScreen.findViewById(R.id.linearTime);
        if (frameLayout != null) {
            int paddingLeft = frameLayout.getPaddingLeft();
            int paddingTop = frameLayout.getPaddingTop();
            int paddingRight = frameLayout.getPaddingRight();
            frameLayout.setPadding(paddingLeft, paddingTop, paddingRight, bottom);
        }
        return WindowInsetsCompat.CONSUMED;
    }

    // Posts the gzipped JSON batch; connection failures map to 500 and encoding failures to 400.
    public jf.b_2 a(o0_2 request) throws IOException {
        // Every returned value is constructed as (status, redirect URL or null, wait millis). The
        // URL, batch and optional API key come from request.a, request.b and request.c, and the
        // read timeout comes from backend.g.
        jf.c_2 backend = (jf.c_2) this.target;
        URL url = (URL) request.a;
        if (Log.isLoggable("TRuntime.CctTransportBackend", 4)) {
            String.format("Making request to: %s", url);
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.g);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically, so 301, 302 and 307 reach the status check
        // below and hand the Location URL to the caller.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
        // The body is declared as gzip-compressed JSON to match the GZIPOutputStream below.
        // Because a gzip reply is also accepted, the response is unwrapped only when its
        // Content-Encoding says gzip.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = (String) request.c;
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        // Closing these resources finishes the gzip stream and writes its trailer before
        // getResponseCode runs, so the body is complete when the response is requested.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
                OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            backend.a.encode((BatchedLogRequest) request.b, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
        } catch (ConnectException | UnknownHostException e) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new jf.b_2(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new jf.b_2(400, null, 0L);
        }
        // From here on, I/O errors such as a failing getResponseCode are not caught and propagate
        // to the caller.
        int responseCode = httpURLConnection.getResponseCode();
        if (Log.isLoggable("TRuntime.CctTransportBackend", 4)) {
            String.format("Status Code: %d", Integer.valueOf(responseCode));
        }
        Logging.d("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        Logging.d("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Only these three codes carry a URL back; 303 and 308 fall to the non-200 branch. A
        // missing Location header makes new URL throw MalformedURLException, which propagates.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new jf.b_2(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
        }
        // Any other status, other 2xx codes included, returns with a wait time of 0 and the body
        // unread.
        if (responseCode != 200) {
            return new jf.b_2(responseCode, null, 0L);
        }
        // The body is decompressed only when the header is exactly "gzip"; otherwise the raw
        // stream is parsed. The parsed next-request wait becomes the result's third value, and
        // both streams close on return.
        try (InputStream inputStream = httpURLConnection.getInputStream();
                InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
            jf.b_2 response = new jf.b_2(responseCode, null, LogResponse.fromJson(new BufferedReader(new InputStreamReader(gZIPInputStream))).getNextRequestWaitMillis());
            return response;
        }
    }

    /**
     * Ignores variant. Casting target and calling getClass only checks it: a null target throws
     * NullPointerException and any other type throws ClassCastException. The input comes back
     * unchanged, because the MappedValue cast converts nothing.
     */
    @Override
    public Object apply(Object obj) {
        ((ValueMapper) this.target).getClass();
        return (MappedValue) obj;
    }

    @Override
    public void onRefresh() {
        // Variant 3 reloads the referral dashboard's WebView, 10 rebuilds the reward list, and
        // every other value treats target as a ShareEarningDashboard.
        switch (this.variant) {
            case 3: {
                ReferralDashboardFragment referralDashboardFragment = (ReferralDashboardFragment) this.target;
                yo.k.f(referralDashboardFragment, "this$0");
                FragmentReferralDashboardBinding binding = referralDashboardFragment.binding;
                yo.k.c(binding);
                WebView webView = (WebView) binding.webView;
                if (webView != null) {
                    webView.reload();
                    return;
                }
                return;
            }
            case 10: {
                RewardListActivity rewardListActivity = (RewardListActivity) this.target;
                int requestCode = RewardListActivity.REQUEST_CODE;
                RewardsAdapter rewardsAdapter = rewardListActivity.adapter;
                // When an adapter exists, its list is swapped for an empty one and redrawn before
                // loadRewards runs. loadRewards runs even when there is no adapter.
                if (rewardsAdapter != null) {
                    rewardsAdapter.rewards = new ArrayList<>();
                    rewardsAdapter.reload();
                }
                rewardListActivity.loadRewards();
                return;
            }
            default: {
                WebView webView;
                ShareEarningDashboard shareEarningDashboard = (ShareEarningDashboard) this.target;
                int requestCode = ShareEarningDashboard.REQUEST_CODE;
                yo.k.f(shareEarningDashboard, "this$0");
                ShareEarningBinding shareEarningBinding = shareEarningDashboard.binding;
                // clearCache(true) also removes disk cache files. The binding is read and
                // null-checked again before the reload, so a null binding or WebView skips both
                // steps, and any reload follows an emptied cache.
                if (shareEarningBinding != null && (webView = (WebView) shareEarningBinding.webView) != null) {
                    webView.clearCache(true);
                }
                ShareEarningBinding reloadBinding = shareEarningDashboard.binding;
                if (reloadBinding == null || (webView = (WebView) reloadBinding.webView) == null) {
                    return;
                }
                webView.reload();
                return;
            }
        }
    }

    /**
     * Ignores variant. obj must map permission names to Boolean results. A permission missing from
     * the map counts as denied, and a null value throws NullPointerException on unboxing. Only
     * when both contacts permissions are true is the permission view hidden (GONE) and loader 0
     * started with the fragment as its callbacks. Example: {READ_CONTACTS=true,
     * WRITE_CONTACTS=false} gives "Denied" and starts nothing.
     */
    @Override
    public void onActivityResult(Object obj) {
        String str;
        Map map = (Map) obj;
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        settingsFragment.getClass();
        boolean readGranted = false;
        boolean writeGranted = false;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (((String) entry.getKey()).equals("android.permission.READ_CONTACTS")) {
                readGranted = ((Boolean) entry.getValue()).booleanValue();
            }
            if (((String) entry.getKey()).equals("android.permission.WRITE_CONTACTS")) {
                writeGranted = ((Boolean) entry.getValue()).booleanValue();
            }
        }
        if (readGranted && writeGranted) {
            settingsFragment.permissionView.setVisibility(8);
            settingsFragment.getLoaderManager().initLoader(0, null, settingsFragment);
            str = "Allowed";
        } else {
            str = "Denied";
        }
        // The outcome is reported in both cases as event "is_all_Permissions_set", with
        // PermissionName "Contacts" and Phone_Permissions "Allowed" or "Denied". A JSONException
        // only prints its stack trace and skips the post.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("PermissionName", "Contacts");
            jSONObject.put("Phone_Permissions", str);
            Repositories.Companion.getInstance().postApiEvent(settingsFragment.getActivity(), "is_all_Permissions_set", jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // Ignores variant: the success value goes unchanged to the target's invoke.
        androidx.fragment.app.r_2 fragmentCallback = (androidx.fragment.app.r_2) this.target;
        int defaultMode = LoginActivity.DEFAULT_MODE;
        fragmentCallback.invoke(obj);
    }
}
