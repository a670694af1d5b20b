package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.widget.crystalrangeseekbar.widgets.CrystalSeekbar;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;

import app.task.TaskRunnable;
import app.trimmer.PlayerEventListener;
import app.trimmer.RangeSeekListener;
import app.trimmer.TrimmerActionListener;
import app.trimmer.TrimmerButtonListener;
import app.util.TimeFormatter;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

/**
 * Trims a video (extra "video_path") to a range chosen on a two-thumb seekbar while ExoPlayer
 * previews it; a second seekbar follows playback. Save cuts the range with FFmpeg and opens the
 * result in EditorScreen.
 */
public class ActVideoTrimmer extends AppCompatActivity {
    public ExoPlayer player;
    public ExoPlayer videoPlayer;
    public PlayerView playerView;
    public View playButton;
    public CrystalSeekbar seekbar;
    public CrystalSeekbar rangeSeekbar;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView positionText;
    public String videoPath;
    public long startPosition;
    public long endPosition;
    public long currentDuration;
    public long maxPosition;
    public boolean seekbarShown;
    public boolean videoEnded;
    public long lastClickTime;
    private RxFFmpegSubscriber saveSubscriber;
    public final Handler seekHandler = new Handler(Looper.getMainLooper());
    public final TaskRunnable updateSeekbarRunnable = new TaskRunnable(this, 99);
    public final Runnable progressUpdater = () -> {
        seekHandler.removeCallbacks(updateSeekbarRunnable);
        seekHandler.post(updateSeekbarRunnable);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_video_trimmer);
        videoPath = getIntent().getStringExtra("video_path");
        playerView = findViewById(R.id.trimmerPlayerView);
        playButton = findViewById(R.id.trimmerPlayButton);
        seekbar = findViewById(R.id.trimmerSeekbar);
        rangeSeekbar = findViewById(R.id.trimmerRangeSeekbar);
        startTimeText = findViewById(R.id.trimmerStartText);
        endTimeText = findViewById(R.id.trimmerEndText);
        positionText = findViewById(R.id.trimmerPositionText);

        player = new ExoPlayer.Builder(this).build();
        videoPlayer = player;
        playerView.setPlayer(player);
        player.addListener(new PlayerEventListener(this, 0));
        if (videoPath != null) {
            player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(videoPath))));
            player.prepare();
        }

        RangeSeekListener listener = new RangeSeekListener(this);
        seekbar.changeListener = listener;
        rangeSeekbar.rangeListener = listener;
        playButton.setOnClickListener(new TrimmerActionListener(this, 0));
        playerView.setOnClickListener(new TrimmerActionListener(this, 1));
        findViewById(R.id.trimmerBack).setOnClickListener(new TrimmerButtonListener(this, 0));
        findViewById(R.id.trimmerSave).setOnClickListener(new TrimmerButtonListener(this, 1));
        player.addListener(new com.google.android.exoplayer2.Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == ExoPlayer.STATE_READY && maxPosition == 0) setDuration(player.getDuration());
            }
        });
    }

    /** The range starts as the whole video. */
    void setDuration(long durationMs) {
        if (durationMs <= 0) return;
        maxPosition = durationMs / 1000L;
        seekbar.maxValue = (int) durationMs;
        rangeSeekbar.maxValue = (int) durationMs;
        rangeSeekbar.minStartValue = 0;
        rangeSeekbar.position = (int) durationMs;
        rangeSeekbar.apply();
        seekbar.apply();
        startPosition = 0;
        endPosition = durationMs;
        startTimeText.setText(TimeFormatter.formatTime(0));
        endTimeText.setText(TimeFormatter.formatTime(durationMs));
    }

    public void seekTo(long positionMs) {
        if (player != null) player.seekTo(positionMs);
    }

    public void togglePlayback() {
        if (player == null) return;
        seekbarShown = true;
        seekbar.setVisibility(View.VISIBLE);
        if (videoEnded || player.getCurrentPosition() >= endPosition) {
            seekTo(startPosition);
        }
        player.setPlayWhenReady(!player.getPlayWhenReady());
    }

    /** Cuts startPosition..endPosition into the app's folder and opens the cut in the editor. */
    public void saveTrimmedVideo() {
        if (videoPath == null || endPosition <= startPosition) return;
        if (player != null) player.setPlayWhenReady(false);
        File dir = new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir(), "trimmed");
        dir.mkdirs();
        final String output = new File(dir, System.currentTimeMillis() + "_trim.mp4").getAbsolutePath();
        String[] command = {"-y", "-ss", String.valueOf(startPosition / 1000.0), "-to", String.valueOf(endPosition / 1000.0),
                "-i", videoPath, "-c", "copy", output};
        saveSubscriber = new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                runOnUiThread(() -> {
                    android.content.Intent intent = new android.content.Intent(ActVideoTrimmer.this, EditorScreen.class);
                    intent.putExtra("isTrimmed", true);
                    intent.putExtra("video_path", output);
                    intent.putExtra("videouri", output);
                    startActivity(intent);
                    finish();
                });
            }

            @Override
            public void onProgress(int progress, long progressTime) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
                runOnUiThread(() -> Toast.makeText(ActVideoTrimmer.this, message, Toast.LENGTH_SHORT).show());
            }
        };
        RxFFmpegInvoke.getInstance().runCommandRxJava(command).subscribe(saveSubscriber);
    }

    @Override
    protected void onDestroy() {
        seekHandler.removeCallbacksAndMessages(null);
        if (saveSubscriber != null) {
            saveSubscriber.dispose();
            saveSubscriber = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
