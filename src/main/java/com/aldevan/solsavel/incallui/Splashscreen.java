// The routed form of Splashscreen (src/main/java/.../incallui/Splashscreen.java is its plain form): it
// replaces that file once SplashRouter, DeepLinkHandler and the screens it routes to are in the build.
package com.aldevan.solsavel.incallui;

import android.app.ProgressDialog;
import android.app.role.RoleManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.telecom.TelecomManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.aldevan.solsavel.model.VideoImportOptionsModel;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.ringtone.app.DialtactsActivity;
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import com.aldevan.solsavel.view.IntroScreen;
import com.aldevan.solsavel.view.WelcomeScreenActivity;
import com.aldevan.solsavel.view.videoPlayerActivity;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.actions2.ReferrerDetailsHandler;
import app.actions2.ResponseHandler;
import app.actions2.SplashRouter;
import app.actions2.SplashWebClient;
import app.actions2.UrlLoadAction;
import app.coroutines.CoroutineHelper;
import app.dispatch2.CallbackDispatcher;
import app.dispatch2.VideoLinkTask;
import app.prefs.PreferenceStore;
import app.ui.CoroutineTaskRunner;
import app.ui2.DialogCancelListener;
import billing.SaveTask;
import billing.SubscriptionPrefs;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * The launcher, and the target of deep links and shares. It shows the splash screen, records the
 * install referrer once, asks to become the default dialer, and then routes the launch
 * (SplashRouter): a deep link or shared video is imported and opened in the player, a notification
 * opens its screen, and an ordinary launch goes to the welcome, intro or dialer screen. The
 * background workers are scheduled from here too.
 */
public class Splashscreen extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;
    public static final int CLASS_INIT = 0;

    /** The import options the server sent last (which share sources are enabled). */
    public List<VideoImportOptionsModel.RESPONSE> importOptions;

    /** The video being opened: its id, stream address, category and name. */
    public String pendingMessage;
    public String pendingSource;
    public String lastUrl;
    public String lastFileName = "";
    public String pendingTitle = "";

    /** Holds the splash image (target) that VisibilityAnimationListener kind 0 hides and shows. */
    public app.incall.presenter.CallHandler binding;

    public final String sendEventWorkTag = "send_event_work";
    public final String buttonInfoWorkTag = "button_info_work";

    private ProgressDialog progressDialog;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final ActivityResultLauncher<Intent> defaultDialerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (androidx.activity.result.ActivityResultCallback) new CallbackDispatcher(this, 9));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        String json = new PreferenceStore(this).getImportOptionsJson();
        if (json != null) {
            importOptions = new Gson().fromJson(json, new TypeToken<List<VideoImportOptionsModel.RESPONSE>>() { }.getType());
        }
        readInstallReferrer();
        // The purchases already made are checked once per launch (unpaid without Google Play).
        new SaveTask(this).start();
        if (!isDefaultDialer() && getIntent().getData() == null && getIntent().getExtras() == null) {
            requestDefaultDialer();
        } else {
            showOnboardingDelayed();
            scheduleBackgroundWork();
        }
    }

    private boolean isDefaultDialer() {
        TelecomManager telecom = (TelecomManager) getSystemService(TELECOM_SERVICE);
        return telecom != null && getPackageName().equals(telecom.getDefaultDialerPackage());
    }

    /** The result arrives at CallbackDispatcher (kind 9), which carries on with the launch. */
    private void requestDefaultDialer() {
        Intent request;
        if (Build.VERSION.SDK_INT >= 29) {
            RoleManager roles = (RoleManager) getSystemService(ROLE_SERVICE);
            request = roles != null ? roles.createRequestRoleIntent(RoleManager.ROLE_DIALER) : null;
        } else {
            request = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                    .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
        }
        if (request == null || request.resolveActivity(getPackageManager()) == null) {
            showOnboardingDelayed();
            scheduleBackgroundWork();
            return;
        }
        defaultDialerLauncher.launch(request);
    }

    /** The install referrer, read once: the referral is sent until the server has it. */
    private void readInstallReferrer() {
        SharedPreferences referralPrefs = new SubscriptionPrefs(this).getPreferences();
        if (referralPrefs != null && referralPrefs.getBoolean("add_referral_first_status", false)) {
            return;
        }
        InstallReferrerClient client = InstallReferrerClient.newBuilder(this).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        new ReferrerDetailsHandler(1, Splashscreen.this, Splashscreen.class, "onReferrerDetails",
                                "onReferrerDetails(Lcom/android/installreferrer/api/ReferrerDetails;)V", 0)
                                .invoke(client.getInstallReferrer());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                client.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /** Routes the launch after the splash has shown for a moment. */
    public void showOnboardingDelayed() {
        handler.postDelayed(new SplashRouter(this, 0), 1500L);
    }

    /** Prepares the bundled videos off the main thread, then schedules the workers (SplashRouter 2). */
    public void scheduleBackgroundWork() {
        CoroutineHelper.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), new CoroutineTaskRunner(this, null, 6), 2);
    }

    public boolean isWorkPending(String tag) {
        try {
            for (WorkInfo info : WorkManager.getInstance(this).getWorkInfosByTag(tag).get()) {
                if (info.getState() == WorkInfo.State.ENQUEUED || info.getState() == WorkInfo.State.RUNNING) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.splash_importing_video));
            progressDialog.setOnCancelListener(new DialogCancelListener(this, 2));
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** The first http(s) address in a shared text, or the text itself when it holds none. */
    public String extractLinks(String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("https?://\\S+").matcher(text);
        return matcher.find() ? matcher.group() : text;
    }

    /** A YouTube link: its video id is taken from the link and the stream is extracted. */
    public void resolveShortLink(String link) {
        Ref.ObjectRef videoId = new Ref.ObjectRef();
        Single.fromCallable(new VideoLinkTask(extractLinks(link), videoId, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> new UrlLoadAction(this, videoId).invoke(Unit.INSTANCE),
                        error -> showLoadError(link, ((Throwable) error).getMessage(), ""));
    }

    /** A page whose video is only in its rendered HTML: loaded in a WebView, read by SplashWebClient. */
    public void loadWebPageForUrl(String source, String url) {
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SplashWebClient(this, source, webView));
        webView.loadUrl(url != null ? url : "about:blank");
    }

    /** A page whose video is in its source tags: fetched and read off the main thread. */
    public void fetchVideoInfoWithRetry(String url, String source) {
        String link = extractLinks(url);
        ArrayList<String> urls = new ArrayList<>();
        Single.fromCallable(new VideoLinkTask(link, link, urls, 4))
                .retry(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> new ResponseHandler(urls, this, source, 0).invoke(Unit.INSTANCE),
                        error -> showLoadError(source, ((Throwable) error).getMessage(), ""));
    }

    /** Any other shared link: the server finds the video behind it (get_video_content_url). */
    public void importVideoFromLink(String link) {
        Ref.ObjectRef videoUrl = new Ref.ObjectRef();
        ApiUtils.getSolsaVelApiService().getVideoContentUrl(extractLinks(link))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    videoUrl.element = body.string().trim();
                    new UrlLoadAction(videoUrl, this).invoke(Unit.INSTANCE);
                }, error -> showLoadError(link, error.getMessage(), ""));
    }

    /** A video address found for a shared link: opened in the player. */
    public void downloadVideoByUrl(String url) {
        openVideoFromNotification(url, "", "share_link", false);
    }

    /** Opens the player for a video, over the dialer, and leaves the splash screen. */
    public void openVideoFromNotification(String url, String title, String source, boolean isLocal) {
        dismissProgressDialog();
        if (url == null || url.isEmpty()) {
            showLoadError(source, "empty url", "");
            return;
        }
        TaskStackBuilder stack = TaskStackBuilder.create(this);
        stack.addNextIntent(new Intent(getApplicationContext(), DialtactsActivity.class).putExtra("fromNotification", true));
        stack.addNextIntent(new Intent(getApplicationContext(), videoPlayerActivity.class)
                .putExtra("getVideoID", pendingMessage)
                .putExtra("hlslink", url)
                .putExtra("VideoName", title)
                .putExtra("thumbnail", url)
                .putExtra("Category", source)
                .putExtra("isLocal", isLocal)
                .putExtra("fromNotification", true));
        stack.startActivities();
        finish();
    }

    /** An ordinary launch: the welcome screen first, then the permission intro, then the dialer. */
    public void openNextScreen() {
        dismissProgressDialog();
        PreferenceStore prefs = new PreferenceStore(this);
        Class<?> next;
        if (!prefs.preferences.getBoolean(prefs.welcomeShownKey, false)) {
            next = WelcomeScreenActivity.class;
        } else if (!prefs.preferences.getBoolean(prefs.introCompletedKey, false)) {
            next = IntroScreen.class;
        } else {
            next = DialtactsActivity.class;
        }
        startActivity(new Intent(this, next));
        finish();
    }

    public void reportNotificationClick(String eventName, String action) {
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putString("Video_id", pendingMessage);
        ((DialerApplication) getApplication()).getFirebaseAnalytics().logEvent(eventName, bundle);
        try {
            JSONObject json = new JSONObject();
            json.put("action", action);
            json.put("Video_id", pendingMessage);
            Repositories.Companion.getInstance().postApiEvent(this, eventName, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** An import that failed: sent to analytics and to the server with its source and reason. */
    public void reportImportError(String source, String message, String detail) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("error", message);
        bundle.putString("detail", detail);
        ((DialerApplication) getApplication()).getFirebaseAnalytics().logEvent("Import_Video_Error", bundle);
        try {
            JSONObject json = new JSONObject();
            json.put("source", source);
            json.put("error", message);
            json.put("detail", detail);
            Repositories.Companion.getInstance().postApiEvent(this, "Import_Video_Error", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showImportErrorToast() {
        Toast.makeText(this, R.string.splash_import_failed, Toast.LENGTH_SHORT).show();
    }

    /** A link that could not be loaded: reported, told, and the launch goes on as usual. */
    public void showLoadError(String url, String message, String detail) {
        reportImportError(url, message, detail);
        showImportErrorToast();
        openNextScreen();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        dismissProgressDialog();
        super.onDestroy();
    }
}
