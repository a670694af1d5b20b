/*
 * Runs a full-screen video trimming screen. It reads a video URI and an only-trim flag from the
 * launching intent, hands the URI to a VideoTrimmerView, and on save passes the view's start and
 * end positions to a VideoTrimSaver. The trimmer view's ExoPlayer is state that most lifecycle
 * callbacks touch: it is paused on pause, on back and before saving, and released on destroy or
 * when the back confirmation chooses to leave. Back presses go through a reusable ConfirmDialog,
 * whose listener callbacks either resume playback or finish the activity. onCreate reads the
 * extras before onPostCreate looks up the views and loads the video.
 */
package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import com.bumptech.glide.c_2;
import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.VideoTrimmerView;

import core.AppContext;

import app.dispatch2.CallbackDispatcher;

import ui.dialog.DialogSupport;
import ui.dialog.FrameCache;
import ui.dialog.ProgressDialog2;

import app.ringtone.editor.ConfirmDialog;
import app.ringtone.editor.ConfirmDialogListener;

import com.google.android.exoplayer2.ExoPlayer;

import app.util.TimeFormatter;

import androidx.appcompat.app.AppCompatActivity;

import java.util.WeakHashMap;

import app.trimmer.CopyButtonListener;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.view.ViewCompat;

import app.videotrim.VideoTrimSaver;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.exoplayer2.SimpleExoPlayer;

public class ActVideoTrimmerCopy extends AppCompatActivity implements DialogInterface.OnCancelListener, ConfirmDialogListener {
    public final boolean trimValue = true;
    /**
     * The single confirm dialog, created lazily by onBackPressed and reused for every back press;
     * onDialogDismissed and onBackAction use it without a null check, so they rely on
     * onBackPressed having created it.
     */
    public ConfirmDialog progressDialog;
    public TextView saveButton;
    public Uri videoUri;
    public VideoTrimmerView trimmerView;
    /**
     * Set from the "isOnlyTrim" extra in onCreate and false when that extra is absent; it relabels
     * the save button and is copied to the saver's isPublic flag.
     */
    public boolean onlyTrim;
    public ProgressDialog2 waitDialog;
    /**
     * Elapsed-realtime time of the last accepted done tap; because it starts at 0, the first tap
     * passes whenever the device has been up for at least 800 ms.
     */
    public long lastClickTime;

    public ActVideoTrimmerCopy() {
        new Handler();
    }

    public final void processAndSaveTrimmedVideo() {
        if (this.trimValue) {
            SimpleExoPlayer player = this.trimmerView.player;
            if (player != null) {
                player.setPlayWhenReady(false);
            }
            VideoTrimmerView trimmerView = this.trimmerView;
            // The saver gets the video path and the view's start and end positions; isPublic and
            // the view are assigned after construction, before trimVideo runs.
            VideoTrimSaver saver = new VideoTrimSaver(this, this.trimmerView.videoUri.getPath(), trimmerView.startPosition, trimmerView.endPosition);
            saver.isPublic = this.onlyTrim;
            saver.trimmerView = trimmerView;
            if (trimmerView.player != null) {
                // Playback is stopped before trimVideo starts, so the save runs with the player
                // idle.
                trimmerView.stopPlayback();
            }
            saver.trimVideo();
            return;
        }
        Toast.makeText(this, getString(R.string.txt_smaller) + " " + TimeFormatter.getMinDurationText(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onDialogDismissed() {
        // The dialog is dismissed only while it is still attached to the fragment manager.
        if (progressDialog.isAdded()) {
            this.progressDialog.dismiss();
        }
        ExoPlayer player = this.trimmerView.player;
        // Resumes only when playback is paused, the reverse of the check in onBackPressed.
        if (player != null && !player.getPlayWhenReady()) {
            this.trimmerView.player.setPlayWhenReady(true);
        }
    }

    /**
     * Back never closes the screen directly; it shows the confirm dialog, whose result arrives in
     * onBackAction or onDialogDismissed.
     */
    @Override
    public final void onBackPressed() {
        if (this.progressDialog == null) {
            this.progressDialog = ConfirmDialog.newInstance(true, false, false);
        }
        // Dismissing an attached instance first keeps the same fragment from being shown twice
        // when back is pressed while the dialog is already up.
        if (this.progressDialog.isAdded()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog.show(getSupportFragmentManager(), "vb.b0");
        ExoPlayer player = this.trimmerView.player;
        if (player != null && player.getPlayWhenReady()) {
            this.trimmerView.player.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WindowInsetsControllerCompat insetsController;
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        // The compat controller picks the implementation for the running API level.
        insetsController = new WindowInsetsControllerCompat(window, decorView);

        insetsController.hide(WindowInsetsCompat.Type.statusBars());
        // 2 is BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, so the hidden bars reappear briefly when the
        // user swipes in from the edge.
        insetsController.setSystemBarsBehavior(2);
        insetsController.hide(WindowInsetsCompat.Type.navigationBars());
        insetsController.setSystemBarsBehavior(2);

        // 512 is FLAG_LAYOUT_NO_LIMITS, which lets the window's content extend beyond the screen
        // decorations.
        getWindow().setFlags(512, 512);
        setContentView(R.layout.activity_act_video_trimmer_copy);
        View view = findViewById(android.R.id.content);
        if (view != null) {
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 29);
            // The content root gets an insets listener and an immediate insets request, so it
            // receives the current insets without waiting for the next layout pass.
            ViewCompat.setOnApplyWindowInsetsListener(view, callbackDispatcher);
            ViewCompat.requestApplyInsets(view);
        }
        this.waitDialog = new ProgressDialog2(this);
        ((RelativeLayout) findViewById(R.id.rltBack)).setOnClickListener(new CopyButtonListener(this, 0));
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            // Reading the extras here in onCreate sets onlyTrim before onPostCreate uses it to
            // label the save button.
            this.onlyTrim = extras.getBoolean("isOnlyTrim", false);
            extras.getBoolean("isFromCamera", false);
            extras.getBoolean("isFromImageGallery", false);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player field is null once onBackAction has released it, so this release only runs
        // when the screen is destroyed some other way.
        SimpleExoPlayer player = this.trimmerView.player;
        if (player != null) {
            player.release();
        }
        Dialog dialog = this.waitDialog;
        // The wait dialog is dismissed only while it is showing; a dialog that was never opened is
        // left alone.
        if (dialog != null && dialog.isShowing()) {
            this.waitDialog.dismiss();
        }
        DialogSupport.dismissAll();
        FrameCache.clearTasks();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_done) {
            // Ignore repeated taps within 800 ms
            if (SystemClock.elapsedRealtime() - this.lastClickTime < 800) {
                // For example, a tap at 10,000 ms after one accepted at 9,500 ms gives 500 < 800,
                // so it is consumed here without saving, and lastClickTime stays at 9,500.
                return true;
            }
            this.lastClickTime = SystemClock.elapsedRealtime();
            processAndSaveTrimmedVideo();
        }
        // An accepted done tap still falls through to the superclass after starting the save, as
        // does any other menu item.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        SimpleExoPlayer player = this.trimmerView.player;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // trimmerView is assigned here rather than in onCreate, and loadVideoFromIntent depends on
        // it, so the lookup must come before the load.
        this.trimmerView = (VideoTrimmerView) findViewById(R.id.trimmer_view);
        this.saveButton = (TextView) findViewById(R.id.btnSave);
        new Handler();
        loadVideoFromIntent();
        if (this.onlyTrim) {
            this.saveButton.setText("Save");
        }
        this.saveButton.setOnClickListener(new CopyButtonListener(this, 1));
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_done);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 115) {
            int length = grantResults.length;
            int index = 0;
            while (index < length) {
                // 0 is PackageManager.PERMISSION_GRANTED. The first result that is anything else
                // shows the denial toast and closes the screen, while an empty result array counts
                // as all granted and goes on to load the video.
                if (grantResults[index] != 0) {
                    Toast.makeText(this, "Storage permission denied", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                index++;
            }
            loadVideoFromIntent();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((DialerApplication) getApplication()).trackScreen("AIVideoTrimmer", getClass().getSimpleName());
        // Each resume logs the screen and posts a screen_view event; a JSONException while
        // building the payload is printed, and that event is not posted.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("screen_name", "AIVideoTrimmer");
            Repositories.Companion.getInstance().postApiEvent(this, "screen_view", jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackAction(boolean first, boolean second) {
        // The dialog is dismissed only while attached; the shared dialogs and frame tasks are then
        // cleared here as well as in onDestroy, before finish.
        if (this.progressDialog.isAdded()) {
            this.progressDialog.dismiss();
        }
        DialogSupport.dismissAll();
        FrameCache.clearTasks();
        VideoTrimmerView trimmerView = this.trimmerView;
        if (trimmerView.player != null) {
            // Playback is stopped before the player is released, so release runs on an idle
            // player.
            trimmerView.stopPlayback();
            this.trimmerView.player.release();
            // Clearing the field makes the null check in onDestroy skip a second release() call on
            // the same player.
            this.trimmerView.player = null;
        }
        finish();
    }

    public final void loadVideoFromIntent() {
        try {
            // A missing "trim_video_uri" extra makes Uri.parse throw, and the catch below prints
            // the error, leaving videoUri unset and the view without a video.
            Uri parse = Uri.parse(getIntent().getStringExtra("trim_video_uri"));
            this.videoUri = parse;
            this.trimmerView.setUri(parse);
            TimeFormatter.setVideoUri(this, this.videoUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final int UNSET_VALUE = 0;

    static {
        c_2.dpToPixelsInt(35);
        AppContext appContext = AppContext.instance;
        // Loading this class needs DialerApplication.instance to be set already.
        int widthPixels = DialerApplication.instance.getResources().getDisplayMetrics().widthPixels;
    }

}
