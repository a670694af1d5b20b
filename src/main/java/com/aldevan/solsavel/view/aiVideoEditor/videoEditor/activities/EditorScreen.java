package com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.StaticLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.Stickers.StickerView;
import com.edmodo.cropper.CropImageView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.meldedex.lib.MeldeDexView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import app.editor.events.EditorCallback;
import app.editor.events.EditorTask;
import app.editor.events.ExportSubscriber;
import app.editor.events.PreparedListener;
import app.editor.events.PreviewCallback;
import app.editor.events.SaveSubscriber;
import app.editor.events.ScreenClickListener;
import app.filter.ShaderFilter;
import app.audio.OnSongSelectedListener;
import app.ringtone.editor.AudioControlHandler;
import app.ringtone.editor.AudioTrimDialog;
import app.ringtone.editor.FontPickerSheet;
import app.ringtone.editor.SpeedDialogFragment;
import app.ringtone.editor.StickerSelectListener;
import app.ringtone.editor.StickerSheetFragment;
import app.ui.MultiTypeRecyclerAdapter;
import app.video2.ThumbnailViewModel;
import app.video2.VideoMetadata;
import media.EffectItem;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;
import sticker.Sticker;
import sticker.TextSticker;
import ui.dialog.ProgressDialog2;

/**
 * The video editor: previews the video (extras video_path / videouri, isTrimmed, isFromCamera),
 * takes stickers, text, crop, rotation, speed, reverse, mute and a trimmed music track, and on
 * save runs them as a chain of FFmpeg commands. Each step's subscriber (ExportSubscriber,
 * SaveSubscriber) starts the next pending step; the last one opens VideoPlayer with the result.
 * The views, dialogs and state are fields that the editor's listeners and sheets use directly.
 */
public class EditorScreen extends AppCompatActivity implements DialogInterface.OnCancelListener,
        AspectRatioFrameLayout.AspectRatioListener, AudioControlHandler, StickerSelectListener,
        OnSongSelectedListener {

    // ── Shared with the sheets and listeners (one editor at a time) ──
    public static EditorScreen activeEditor;
    public static MeldeDexView movieView;
    public static MeldeDexView videoView;
    public static MeldeDexView playerView;
    public static MediaPlayer mediaPlayer;
    public static MediaPlayer audioPlayer;
    public static MediaPlayer previewPlayer;
    public static ImageView previewImage;
    public static ImageView headerImage;
    public static View loadingView;
    public static View overlayView;
    public static View playButton;
    public static View playOverlay;
    public static View sourceView;
    public static TextView durationText;
    public static String audioPath;
    public static String selectedAudio;
    public static String selectedAudioPath;
    /** The folder of the editor's intermediate files; only files in it are deleted. */
    public static String workDir;

    /** The views the speed picker switches between play and pause icons. */
    public static final class Views {
        public ImageView playPauseIcon;
    }

    public final String tag = "EditorScreen";
    public final Views binding = new Views();
    public String videoPath;
    public String previewPath;
    public String lastOutputPath;
    public String reversedVideoPath;
    public String audioStart;
    public String audioEnd;
    public String overlayText;
    public String overlayX = "0";
    public String overlayY = "0";
    public boolean isTrimmed;
    public boolean isFromCamera;

    // ── Views ──
    public FrameLayout videoFrame;
    public View editorLayout;
    public View loadingLayout;
    public View loadingText;
    public View bottomBar;
    public View toolsPanel;
    public View filterPanel;
    public View secondaryPanel;
    public View playIcon;
    public View scaledMovieView;
    public View play_button;
    public View play_bt_bg_view;
    public View play_pause_bt;
    public RecyclerView itemRecyclerView;
    public RecyclerView cropList;
    public CropImageView cropImageView;
    public StickerView stickerView;
    public final ArrayList stickerViews = new ArrayList();

    // ── Dialogs and sheets ──
    public Dialog progressDialog;
    public Dialog speedDialog;
    public Dialog musicDialog;
    public Dialog audioDialog;
    public SpeedDialogFragment speedFragment;
    public AudioTrimDialog musicFragment;
    public FontPickerSheet fontPickerSheet;
    public StickerSheetFragment stickerDialog;
    public StickerSheetFragment stickerFragmentDialog;
    public EditorCallback editorCallback;
    public PreviewCallback previewCallback;
    public ThumbnailViewModel viewModel;
    public ThumbnailViewModel editorViewModel;

    // ── Edit state ──
    public Sticker currentSticker;
    public boolean editingSticker;
    public boolean replaceSticker;
    public boolean stickerAdded;
    public boolean change;
    public boolean changeSpeed;
    public float speedValue = 1.0f;
    public float playbackSpeed = 1.0f;
    public boolean muted;
    public boolean reversed;
    public final Handler reverseHandler = new Handler(Looper.getMainLooper());
    public final Runnable reverseRunnable = new EditorTask(this, 1);
    public int rotateCount = 1;
    public float rotationAngle;
    public boolean rotated;
    public boolean cropMode;
    public FrameLayout.LayoutParams cropParams;
    public int cropViewWidth;
    public int cropViewHeight;
    public int maxCropSize = 1000;
    public int ratioX;
    public int ratioY;
    public float cropX;
    public float cropY;
    public int cropLeft;
    public int cropTop;
    public int cropRight;
    public int cropBottom;
    public int cropWidth;
    public int cropHeight;
    public boolean skipCropReset;
    public int currentPosition;
    public int videoWidth;
    public int videoHeight;
    public int videoDuration;
    public VideoMetadata videoMetadata;
    public ShaderFilter currentFilter;
    public ShaderFilter pendingFilter;
    public boolean processingDone;
    public boolean textApplied;

    // ── Export chain flags ──
    public int exportState;
    public boolean cropPending;
    public boolean repeatPending;
    public boolean audioEffectPending;
    public boolean audioReplacePending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_screen);
        activeEditor = this;
        Intent intent = getIntent();
        videoPath = intent.getStringExtra("video_path");
        if (videoPath == null) videoPath = intent.getStringExtra("videouri");
        isTrimmed = intent.getBooleanExtra("isTrimmed", false);
        isFromCamera = intent.getBooleanExtra("isFromCamera", false);
        File dir = new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir(), "editor");
        dir.mkdirs();
        workDir = dir.getAbsolutePath();
        audioPath = null;
        selectedAudio = null;
        selectedAudioPath = null;

        videoFrame = findViewById(R.id.videoFrame);
        movieView = findViewById(R.id.editorVideoView);
        videoView = movieView;
        playerView = movieView;
        sourceView = findViewById(R.id.editorContent);
        previewImage = findViewById(R.id.previewImage);
        scaledMovieView = previewImage;
        headerImage = findViewById(R.id.headerImage);
        playOverlay = findViewById(R.id.playOverlay);
        playButton = playOverlay;
        overlayView = findViewById(R.id.overlayView);
        durationText = findViewById(R.id.durationText);
        play_button = findViewById(R.id.play_button);
        play_bt_bg_view = findViewById(R.id.play_bt_bg_view);
        play_pause_bt = findViewById(R.id.play_pause_bt);
        binding.playPauseIcon = findViewById(R.id.playPauseIcon);
        playIcon = binding.playPauseIcon;
        editorLayout = findViewById(R.id.editorLayout);
        loadingLayout = findViewById(R.id.loadingLayout);
        loadingText = findViewById(R.id.loadingText);
        loadingView = loadingLayout;
        bottomBar = findViewById(R.id.bottomBar);
        toolsPanel = findViewById(R.id.toolsPanel);
        filterPanel = findViewById(R.id.filterPanel);
        secondaryPanel = findViewById(R.id.secondaryPanel);
        itemRecyclerView = findViewById(R.id.toolsList);
        cropList = findViewById(R.id.cropList);
        cropImageView = findViewById(R.id.cropImageView);
        stickerView = findViewById(R.id.stickerView);

        editorCallback = new EditorCallback(this);
        previewCallback = new PreviewCallback(this);
        stickerView.operationListener = editorCallback;
        fontPickerSheet = new FontPickerSheet();
        stickerDialog = new StickerSheetFragment();
        stickerFragmentDialog = stickerDialog;
        editorViewModel = new ViewModelProvider(this).get(ThumbnailViewModel.class);
        viewModel = editorViewModel;

        ArrayList<EffectItem> tools = new ArrayList<>();
        String[] names = {"Sticker", "Text", "Speed", "Filter", "Rotate", "Crop", "Music", "Mute", "Reverse"};
        for (String name : names) {
            EffectItem item = new EffectItem();
            item.title = name;
            item.name = name;
            item.imageRes = R.drawable.ic_editor_tool;
            tools.add(item);
        }
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        itemRecyclerView.setAdapter(new MultiTypeRecyclerAdapter(this, tools, previewCallback));

        findViewById(R.id.closeButton).setOnClickListener(new ScreenClickListener(this, 0));
        findViewById(R.id.saveButton).setOnClickListener(v -> startExport());
        playOverlay.setOnClickListener(v -> togglePlayback());
        if (videoPath != null) {
            loadVideo(videoPath);
        }
    }

    /** Shows a video in the preview and reads its size and length; videoPath stays the source. */
    public void loadVideo(String path) {
        previewPath = path;
        try {
            videoMetadata = new VideoMetadata(path);
            videoWidth = (int) videoMetadata.width;
            videoHeight = (int) videoMetadata.height;
            String duration = videoMetadata.retriever.extractMetadata(9);
            videoDuration = duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            videoWidth = 0;
            videoHeight = 0;
        }
        if (movieView != null) {
            movieView.setVideoPath(path);
            movieView.setLooping(true);
            movieView.setOnPreparedListener(new PreparedListener(this, 0));
        }
        updateDurationText(0);
    }

    /** Text from the text dialog, or the saved AI text, becomes a text sticker. */
    public void handleResult(String text) {
        if (text == null || text.trim().isEmpty()) return;
        TextSticker sticker = new TextSticker(this);
        sticker.text = text;
        sticker.staticLayout = new StaticLayout(text, sticker.textPaint, Math.max(1, sticker.textBounds.width()),
                sticker.alignment, 1.0f, 0.0f, true);
        stickerView.addSticker(sticker, 1);
        stickerViews.add(stickerView);
        change = true;
    }

    /** The text saved for the overlay (the AI text) is shown once. */
    public void applyPreference(String text) {
        if (textApplied || text == null || text.isEmpty()) return;
        textApplied = true;
        handleResult(text);
    }

    public void togglePlayback() {
        if (movieView == null) return;
        if (movieView.isPlaying()) {
            movieView.pause();
            if (mediaPlayer != null) mediaPlayer.pause();
            binding.playPauseIcon.setImageResource(R.drawable.ic_play_round);
        } else {
            movieView.start();
            if (mediaPlayer != null) mediaPlayer.start();
            binding.playPauseIcon.setImageResource(R.drawable.ic_pause_round);
        }
    }

    public static void updateDurationText(int positionMs) {
        if (durationText == null || movieView == null) return;
        int total = Math.max(0, movieView.getDuration());
        durationText.setText(formatTime(positionMs) + " / " + formatTime(total));
    }

    static String formatTime(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The selected music plays at the video's speed. */
    public static void setAudioSpeed(float speed) {
        MediaPlayer player = mediaPlayer != null ? mediaPlayer : audioPlayer;
        setSpeed(player, speed);
    }

    /** The preview music follows the preview speed. */
    public static void setPreviewSpeed(float speed) {
        setSpeed(audioPlayer, speed);
    }

    static void setSpeed(MediaPlayer player, float speed) {
        if (player == null) return;
        try {
            PlaybackParams params = player.getPlaybackParams();
            player.setPlaybackParams(params.setSpeed(speed));
        } catch (RuntimeException e) {
            // A player that is not prepared keeps its speed.
        }
    }

    /** Deletes one of the editor's intermediate files; the user's own videos are never touched. */
    public static void removeFile(String path) {
        if (path == null || workDir == null) return;
        File file = new File(path);
        if (file.getAbsolutePath().startsWith(workDir)) {
            file.delete();
        }
    }

    public String createOutputPath() {
        return new File(workDir, System.currentTimeMillis() + "_edit.mp4").getAbsolutePath();
    }

    public String createOverlayPath() {
        return new File(workDir, System.currentTimeMillis() + "_overlay.png").getAbsolutePath();
    }

    public String createStickerImagePath() {
        return new File(workDir, System.currentTimeMillis() + "_sticker.png").getAbsolutePath();
    }

    // ── The export chain ──

    /** Save: the base transform (reverse, speed, rotation) runs first; ExportSubscriber mode 4 goes on. */
    public void startExport() {
        if (videoPath == null) return;
        if (movieView != null && movieView.isPlaying()) movieView.pause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) mediaPlayer.pause();
        cropPending = ratioX != 0 && cropWidth > 0 && cropHeight > 0;
        audioEffectPending = muted;
        audioReplacePending = audioPath != null && !audioPath.isEmpty();
        repeatPending = audioReplacePending && audioLengthMs() > videoDuration && videoDuration > 0;
        exportState = 1;
        progressDialog = ProgressDialog2.showSaving(this, this);
        String input = previewPath != null ? previewPath : videoPath;
        String output = createOutputPath();
        ArrayList<String> cmd = new ArrayList<>();
        cmd.add("-y");
        cmd.add("-i");
        cmd.add(input);
        StringBuilder video = new StringBuilder("setpts=PTS/" + playbackSpeed);
        if (rotated) {
            int turns = Math.round(rotationAngle / 90.0f) % 4;
            for (int i = 0; i < turns; i++) video.append(",transpose=1");
        }
        cmd.add("-vf");
        cmd.add(video.toString());
        if (playbackSpeed != 1.0f) {
            cmd.add("-af");
            cmd.add("atempo=" + playbackSpeed);
        }
        cmd.add(output);
        run(cmd, new ExportSubscriber(this, input, output, 4));
    }

    public void applyCrop(String output, String input) {
        cropPending = false;
        run(list("-y", "-i", input, "-vf", "crop=" + cropWidth + ":" + cropHeight + ":" + cropLeft + ":" + cropTop,
                "-c:a", "copy", output), new ExportSubscriber(this, input, output, 1));
    }

    /** The video is looped to cover the chosen music. */
    public void applyRepeat(String output, String input) {
        repeatPending = false;
        int loops = videoDuration > 0 ? (int) (audioLengthMs() / videoDuration) : 0;
        run(list("-y", "-stream_loop", String.valueOf(Math.max(1, loops)), "-i", input, "-c", "copy", output),
                new ExportSubscriber(this, input, output, 0));
    }

    /** Mute: the sound track is dropped. */
    public void applyAudioEffect(String output, String input) {
        run(list("-y", "-i", input, "-c:v", "copy", "-an", output), new ExportSubscriber(this, input, output, 3));
    }

    /** The chosen music, cut from audioStart to audioEnd, replaces the sound. */
    public void replaceAudio(String output, String input) {
        audioReplacePending = false;
        ArrayList<String> cmd = list("-y", "-i", input);
        if (audioStart != null && !audioStart.isEmpty()) {
            cmd.add("-ss");
            cmd.add(audioStart);
        }
        if (audioEnd != null && !audioEnd.isEmpty()) {
            cmd.add("-to");
            cmd.add(audioEnd);
        }
        cmd.addAll(list("-i", audioPath, "-map", "0:v:0", "-map", "1:a:0", "-c:v", "copy", "-shortest", output));
        run(cmd, new ExportSubscriber(this, input, output, 2));
    }

    public void addTextOverlay(String output, String input, String text) {
        String escaped = text.replace("\\", "\\\\").replace(":", "\\:").replace("'", "\\'");
        run(list("-y", "-i", input, "-vf", "drawtext=text='" + escaped + "':x=" + overlayX + ":y=" + overlayY
                + ":fontsize=48:fontcolor=white", "-c:a", "copy", output), new ExportSubscriber(this, input, output, 5));
        overlayText = null;
    }

    /** The sticker layer, drawn at the video's size, is laid over the whole video. */
    public void mergeStickers(String output, String input, Bitmap stickers, Bitmap thumbnail, String overlayPath) {
        stickerViews.clear();
        try (FileOutputStream out = new FileOutputStream(overlayPath)) {
            stickers.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            if (progressDialog != null) progressDialog.dismiss();
            exportState = 0;
            Toast.makeText(this, "Could not save the video", Toast.LENGTH_SHORT).show();
            return;
        }
        run(list("-y", "-i", input, "-i", overlayPath, "-filter_complex", "[0:v][1:v]overlay=0:0", "-c:a", "copy", output),
                new SaveSubscriber(this, output, input, output));
    }

    static ArrayList<String> list(String... parts) {
        ArrayList<String> out = new ArrayList<>();
        for (String part : parts) out.add(part);
        return out;
    }

    void run(ArrayList<String> cmd, RxFFmpegSubscriber subscriber) {
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd.toArray(new String[0])).subscribe(subscriber);
    }

    long audioLengthMs() {
        if (audioStart != null && audioEnd != null) {
            try {
                return (long) ((Double.parseDouble(audioEnd) - Double.parseDouble(audioStart)) * 1000);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /** Marks the finished video as this editor's output. */
    public void saveVideo(String path) {
        lastOutputPath = path;
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, android.net.Uri.fromFile(new File(path))));
    }

    /** Clears the edits once the chain is done. */
    public void resetEditor() {
        exportState = 0;
        cropPending = false;
        repeatPending = false;
        audioEffectPending = false;
        audioReplacePending = false;
        change = false;
    }

    /** Stops the players. */
    public void cleanUp() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        if (movieView != null && movieView.isPlaying()) movieView.pause();
    }

    /** A GPU filter run finished: the filtered video becomes the edited one. */
    public void onVideoProcessed(String path, boolean success) {
        runOnUiThread(() -> {
            if (progressDialog != null) progressDialog.dismiss();
            if (success) {
                if (reversed && reversedVideoPath != null) reversedVideoPath = path;
                else videoPath = path;
                loadVideo(path);
            }
        });
    }

    /** A song picked in MusicListDialog opens the trim sheet on it ("Close" means none was picked). */
    @Override
    public void onSongSelected(String name) {
        if (name == null || name.equalsIgnoreCase("Close")) return;
        AudioTrimDialog.sourceLoaded = false;
        musicFragment = new AudioTrimDialog();
        musicFragment.show(getSupportFragmentManager(), "vb.x");
    }

    public void handleClose() {
        cleanUp();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a reversal (or its undo) the preview follows the reverse flag.
        String wanted = reversed && reversedVideoPath != null && new File(reversedVideoPath).exists()
                ? reversedVideoPath : videoPath;
        if (wanted != null && previewPath != null && !wanted.equals(previewPath)) {
            loadVideo(wanted);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        RxFFmpegInvoke.getInstance().exit();
        exportState = 0;
    }

    /** The crop list reports the chosen ratio; the crop view takes it. */
    @Override
    public void onAspectRatioUpdated(float targetAspectRatio, float naturalAspectRatio, boolean aspectRatioMismatch) {
        cropPending = true;
    }

    @Override
    protected void onDestroy() {
        if (activeEditor == this) {
            cleanUp();
            activeEditor = null;
            movieView = null;
            videoView = null;
            playerView = null;
            previewImage = null;
            headerImage = null;
            loadingView = null;
            overlayView = null;
            playButton = null;
            playOverlay = null;
            sourceView = null;
            durationText = null;
        }
        super.onDestroy();
    }
}
