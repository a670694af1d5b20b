/*
 * Shows a finished video, plays it in a MeldeDexView, and offers to share it or reopen it in the
 * trimmer. The "song" extra read in onCreate sets songPath. songPath becomes videoUri, which every
 * share intent sends, and it is also passed to the player and to the re-edit intent. Each click
 * branch logs a share event first, then pauses playback or stops the player before leaving.
 * onPause, onResume and onBackPressed null-check meldeDexView because the re-edit and back paths
 * stop it and set it to null.
 */
package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import com.meldedex.lib.MeldeDexView;
import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.ui.ActVideoTrimmerCopy;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.TrimVideoOptions;
import com.google.android.material.appbar.MaterialToolbar;

import app.dispatch3.TaskRunner;
import app.editor.events.VideoPlayerClickListener;
import androidx.core.view.WindowCompat;
import app.incall.presenter.CallHandler;
import app.media.parse.TaggedDelegate;
import app.media2.TimeUtils;
import app.sheet.ViewFinder;

import movie.ScaleType;

import androidx.appcompat.app.AppCompatActivity;

import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import callbacks.ActionCallback;

import dialogs.DialogClickListener;
import dialogs.DialogHolder;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the click listener for the five share rows and the re-edit button, and
 * onClick tells them apart by view id; it also listens to the seek bar.
 */
public class VideoPlayer extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Fallback for the "position" extra when the starting intent lacks it.
     */
    public static final int DEFAULT_POSITION = 0;
    /** Read by app.editor.events.NoOpBooleanCallback; reading it only loads this class. */
    public static int FLAG;
    public final String tag = "VideoPlayer";
    public VideoView videoView;
    public SeekBar seekBar;
    /**
     * The no-argument constructor binds the handler to the looper of the thread that constructs
     * the activity.
     */
    public final Handler handler = new Handler();
    public TextView leftPointer;
    public ImageView playVideoButton;
    public MeldeDexView meldeDexView;
    public Uri videoUri;
    public final TaskRunner taskRunner = new TaskRunner(this, 13);
    /**
     * One shared instance, set as the player's click listener in onCreate; the toolbar, back and
     * delete listeners are separate instances built inline with codes 1 to 3.
     */
    public final VideoPlayerClickListener movieClickListener = new VideoPlayerClickListener(this, 0);
    /**
     * Set from the "song" extra in onCreate and used as the playable path, the source of the share
     * URI and the trimmer input.
     */
    public String songPath = "";

    /**
     * Builds a dialog from the two-button alert layout, binds its title, subtitle, buttons and
     * separator into a DialogHolder, and shows it. The OK and No buttons get DialogClickListener
     * codes 0 and 1, and the holder keeps the TaggedDelegate as okAction and the ActionCallback as
     * cancelAction.
     */
    public final void showTwoButtonDialog() {
        String title = getString(R.string.example_title);
        String subtitle = getString(R.string.example_subtitle);
        String okButtonText = getString(R.string.ok);
        TaggedDelegate taggedDelegate = new TaggedDelegate(this, 13);
        String noButtonText = getString(R.string.dismiss);
        ActionCallback trimmerMenuCallback = new ActionCallback(16);
        DialogHolder dialogHolder = new DialogHolder();
        dialogHolder.twoButtons = false;
        dialogHolder.dialog = new Dialog(this);
        dialogHolder.dialog.setContentView(R.layout.alerts_two_buttons);
        // getWindow can return null, so the transparent background that lets the layout's own
        // shape show is applied only when a window exists.
        if (dialogHolder.dialog.getWindow() != null) {
            dialogHolder.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialogHolder.titleView = (TextView) dialogHolder.dialog.findViewById(R.id.title);
        dialogHolder.subtitleView = (TextView) dialogHolder.dialog.findViewById(R.id.subtitle);
        dialogHolder.okButton = (TextView) dialogHolder.dialog.findViewById(R.id.dialogButtonOK);
        dialogHolder.noButton = (TextView) dialogHolder.dialog.findViewById(R.id.dialogButtonNO);
        dialogHolder.separatorView = dialogHolder.dialog.findViewById(R.id.separator);
        // Back presses and outside touches cannot dismiss it; only the button listeners act on it.
        dialogHolder.dialog.setCancelable(false);
        dialogHolder.titleView.setText(title);
        dialogHolder.subtitleView.setText(subtitle);

        dialogHolder.okButton.setTypeface(null, Typeface.BOLD);

        dialogHolder.okButton.setOnClickListener(new DialogClickListener(dialogHolder,0));
        dialogHolder.noButton.setOnClickListener(new DialogClickListener(dialogHolder,1));
        dialogHolder.cancelAction = trimmerMenuCallback;

        dialogHolder.dialog.dismiss();
        dialogHolder.twoButtons = true;
        dialogHolder.noButton.setText(noButtonText);
        dialogHolder.okAction = taggedDelegate;

        dialogHolder.dialog.dismiss();
        dialogHolder.okButton.setText(okButtonText);

        // twoButtons was set true above, so this branch does not run and the No button and
        // separator stay visible.
        if (!dialogHolder.twoButtons) {
            dialogHolder.noButton.setVisibility(View.GONE);
            dialogHolder.separatorView.setVisibility(View.GONE);
        }

        dialogHolder.dialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge: content is laid out behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        // The layout's MaterialToolbar replaces the theme's action bar.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_video_player_editor);

        Intent startingIntent = getIntent();

        Bundle extras = startingIntent.getExtras();

        // With no extras, songPath keeps its empty default.
        if (extras != null) {

            songPath = extras.getString("song");

            int selectedSongPosition = extras.getInt("position", DEFAULT_POSITION);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            videoUri = FileProvider.getUriForFile(getApplicationContext(),
                    "com.aldevan.solsavel.ringtone.files", new File(songPath));

        } else {

            videoUri = Uri.fromFile(new File(songPath));
        }


        MaterialToolbar toolbar = findViewById(R.id.video_list_toolbar);
        toolbar.setElevation(4.0f);

        toolbar.setTitle("Share Video");

        Button btnRedit = (Button) findViewById(R.id.btnRedit);
        RelativeLayout rltWhatsapp = findViewById(R.id.rltWhatsapp);
        RelativeLayout rltFacebook = findViewById(R.id.rltFacebook);
        RelativeLayout rltInstagram = findViewById(R.id.rltInstagram);
        RelativeLayout rltTwitter = findViewById(R.id.rltTwitter);
        RelativeLayout rltMore = findViewById(R.id.rltMore);

        rltFacebook.setOnClickListener(this);
        rltWhatsapp.setOnClickListener(this);
        rltInstagram.setOnClickListener(this);
        rltTwitter.setOnClickListener(this);
        rltMore.setOnClickListener(this);
        btnRedit.setOnClickListener(this);

        // The navigation icon and the menu items are handled by separate listener objects.
        toolbar.setNavigationOnClickListener(new VideoPlayerClickListener(this, 1));
        toolbar.setOnMenuItemClickListener(new CallHandler(VideoPlayer.this, 16));
        videoView = findViewById(R.id.videoView);
        seekBar = findViewById(R.id.sbVideo);
        seekBar.setOnSeekBarChangeListener(this);
        ImageView delete_mp4 = findViewById(R.id.btnDelete);
        ImageView back = findViewById(R.id.imgBack);

        leftPointer = findViewById(R.id.left_pointer);
        playVideoButton = findViewById(R.id.btnPlayVideo);
        meldeDexView = (MeldeDexView) findViewById(R.id.meldeDexView);
        // FIT_XY stretches the frames to fill the view, ignoring aspect ratio.
        meldeDexView.setScaleType(ScaleType.FIT_XY);
        // The player reads the raw file path, not the content URI built above.
        meldeDexView.setVideoPath(songPath);
        meldeDexView.setOnClickListener(movieClickListener);

        String myString = this.getString(R.string.save_video_msg);
        int totalTimeMillis = TimeUtils.NO_POSITION;
        Toast.makeText(this, myString, Toast.LENGTH_SHORT).show();

        TextView txt_saved_path = (TextView) findViewById(R.id.txt_saved_path);
        // The file-system path of the video on every API level, not the content URI.
        String path = new File(songPath).getAbsolutePath();
        txt_saved_path.setText("Your video is saved at " + " " + path.toString());

        back.setOnClickListener(new VideoPlayerClickListener(this, 2));
        delete_mp4.setOnClickListener(new VideoPlayerClickListener(this, 3));
    }

    /**
     * getApplicationInfo throws NameNotFoundException for an unknown package, which is turned into
     * false.
     */
    public final boolean isAppInstalled(String packageName) {
        try {
            getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Shows a message with a "Close" button; the boolean its callback receives is ignored.
     */
    public final void showNotInstalled(String app) {

        ViewFinder.showMessage(VideoPlayer.this,
                app + " app is not installed in your device",
                24, "Close", boolValue -> {
                });
    }

    @Override
    public void onClick(View v) {
        Intent shareIntent;
        Intent intent;
        int id = v.getId();
        if (id == R.id.rltWhatsapp) {

            logShareEvent("WhatsApp");

            if (meldeDexView != null && meldeDexView.isPlaying())
                meldeDexView.pause();
            // Failures while resolving or launching the share are logged with the URI rather than
            // left to crash the activity.
            try {
                String whatsappPackage = "com.whatsapp";
                boolean isWhatsappInstalled = isAppInstalled(whatsappPackage);
                if (!isWhatsappInstalled) {
                    // Tried only when the standard package is absent, so the standard one is
                    // preferred when both exist.
                    isWhatsappInstalled = isAppInstalled("com.whatsapp.w4b");
                    // Share to WhatsApp Business when only that one is installed
                    if (isWhatsappInstalled) whatsappPackage = "com.whatsapp.w4b";
                }

                if (isWhatsappInstalled) {

                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                    shareIntent.setPackage(whatsappPackage);
                    shareIntent.setType("video/*");
                    // Because of setPackage, the chooser lists only targets inside that one
                    // package.
                    startActivity(Intent.createChooser(shareIntent, "Share File"));

                } else showNotInstalled("WhatsApp");
            } catch (Exception e) {
                Log.e(tag, "URL_SHOULD_EXC_Whatsapp: " + videoUri);
            }


        } else if (id == R.id.rltFacebook) {

            logShareEvent("Facebook");

            if (meldeDexView != null && meldeDexView.isPlaying())
                meldeDexView.pause();
            boolean isFacebookInstalled = isAppInstalled("com.facebook.katana");
            if (isFacebookInstalled) {
                Intent intentF = new Intent(Intent.ACTION_SEND);
                intentF.putExtra(Intent.EXTRA_STREAM, videoUri);
                intentF.setPackage("com.facebook.katana");
                intentF.setType("video/*");
                startActivity(Intent.createChooser(intentF, "Share File"));

            } else showNotInstalled("Facebook");


        } else if (id == R.id.rltInstagram) {

            logShareEvent("Instagram");

            if (meldeDexView != null && meldeDexView.isPlaying())
                meldeDexView.pause();
            try {
                boolean isInstagramInstalled = isAppInstalled("com.instagram.android");
                if (isInstagramInstalled) {

                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                    shareIntent.setPackage("com.instagram.android");
                    shareIntent.setType("video/*");
                    startActivity(Intent.createChooser(shareIntent, "Share File"));


                } else showNotInstalled("Instagram");

            } catch (Exception e) {
                Log.e(tag, "URL_SHOULD_EXC_Whatsapp: " + videoUri);
            }

        } else if (id == R.id.rltTwitter) {

            logShareEvent("Twitter");

            if (meldeDexView != null && meldeDexView.isPlaying())
                meldeDexView.pause();

            try {
                boolean istwitterRateInstalled = isAppInstalled("com.twitter.android");
                if (istwitterRateInstalled) {

                    intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, videoUri);
                    intent.setPackage("com.twitter.android");
                    intent.setType("video/*");
                    startActivity(Intent.createChooser(intent, "Share File"));
                } else showNotInstalled("Twitter");

            } catch (Exception e) {
                Log.e(tag, "URL_SHOULD_EXC_Twitter: " + videoUri);
            }

        } else if (id == R.id.rltMore) {

            logShareEvent("More");

            if (meldeDexView != null && meldeDexView.isPlaying())
                meldeDexView.pause();

            try {
                intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, videoUri);
                intent.setType("video/*");
                startActivity(Intent.createChooser(intent, "Share File"));

            } catch (Exception e) {
                Log.e(tag, "EXCC: " + e);
            }

        } else if (id == R.id.btnRedit) {

            logShareEvent("ReEdit");

            // Stopping and clearing the player first means the onPause that follows skips it.
            if (meldeDexView != null) {
                meldeDexView.stop();
                meldeDexView = null;
            }

            // This finishes this activity and the ones below it with the same affinity; the
            // startActivity call below still launches the trimmer as a fresh screen.
            finishAffinity();
            Intent destinationIntent = null;

            destinationIntent = new Intent(
                    getApplicationContext(),
                    ActVideoTrimmerCopy.class
            );
            // The trimmer gets the plain file path under the "trim_video_uri" key, not videoUri.
            destinationIntent.putExtra("trim_video_uri", songPath);
            TrimVideoOptions options = new TrimVideoOptions();
            options.trimType = 1;
            destinationIntent.putExtra("isFromCamera", false);
            destinationIntent.putExtra("isOnlyTrim", false);
            destinationIntent.putExtra("trim_video_option", options);

            startActivity(destinationIntent);
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Null after re-edit or back, when the player has already been stopped.
        if (meldeDexView != null) {
            // Pause the GL render thread, then the playback
            meldeDexView.onPause();
            meldeDexView.pause();
        }
    }
    @Override
    public final void onResume() {
        // The render view is resumed first, then the screen view is reported both through the
        // application's trackScreen and as a "screen_view" event posted to the repository.
        super.onResume();
        if (meldeDexView != null) {
            meldeDexView.onResume();
        }

        ((DialerApplication) getApplication()).trackScreen("AIFinalVideoOutput", getClass().getSimpleName());
        try {
            JSONObject params = new JSONObject();
            params.put("screen_name", "AIFinalVideoOutput");
            Repositories.Companion.getInstance().postApiEvent(this, "screen_view", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * super is not called: the player is stopped and cleared, the menu selector is opened, and
     * finishAffinity removes this stack, so back never returns to this screen.
     */
    @Override
    public final void onBackPressed() {
        if (meldeDexView != null) {
            meldeDexView.stop();
            meldeDexView = null;
        }
        Intent inWelcomeScreen = new Intent(this, AiTextMenuSelector.class);
        startActivity(inWelcomeScreen);
        finishAffinity();
    }

    /**
     * Sends one event named "EventFinalAiVideoShare" to both Firebase Analytics and the
     * repository, with the button type under "AIVideoShareButton". For example,
     * logShareEvent("More") sends {"AIVideoShareButton":"More"}. Any exception is caught and
     * printed, so the click handler continues with the share either way.
     */
    public final void logShareEvent(String type) {
        try {
            Bundle bundle = new Bundle();

            bundle.putString("AIVideoShareButton", type);
            ((DialerApplication) getApplication()).getFirebaseAnalytics().logEvent("EventFinalAiVideoShare", bundle);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("AIVideoShareButton", type);

            Repositories.Companion.getInstance().postApiEvent(this, "EventFinalAiVideoShare", jsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
