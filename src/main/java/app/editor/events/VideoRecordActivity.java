/*
 * Drives a camera recording screen on a GPU camera recorder that is built in onResume when absent
 * and torn down in onStop. The user can cap clip length, arm a timer, pick a sound through a music
 * list and audio editor, and preview filters that only Done confirms. Done either mixes the chosen
 * sound into the recording with RxFFmpeg, whose subscriber opens the trimmer, or opens the trimmer
 * with the raw recording. Static fields such as audioPath, previewPlayer and maxRecordSeconds are
 * shared with LiveDataObserver and FfmpegTaskSubscriber, and back navigation closes panels one at
 * a time before confirming or finishing.
 */
package app.editor.events;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.MusicListDialog;
import app.audio.OnSongSelectedListener;
import app.campaign.holder.FilterSelectListener;
import app.gl.GlRenderer;
import app.gl.RendererTask;
import app.gpu.CameraHandler;
import app.gpu.GpuCameraRecorder;
import app.holder.BundleFactory;
import app.icons.ShortcutIconPair;
import app.media.MediaEncoder;
import app.media.MuxerWrapper;
import app.media.parse.TaggedDelegate;
import app.media2.CameraGLView;
import app.ringtone.editor.AudioEditorDialog;
import app.ringtone.editor.ConfirmDialog;
import app.ringtone.editor.ConfirmDialogListener;
import app.ringtone.editor.EditorDialogListener;
import app.ui.anim.CountdownBarView;
import app.video2.ThumbnailViewModel;

import androidx.appcompat.app.AppCompatActivity;

import callback.ActivityCallback;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.ui.ActVideoTrimmerCopy;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.TrimVideoOptions;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.view.CircleButtonView;

import androidx.core.content.ContextCompat;

import countdown.CountdownHolder;

import app.filter.ShaderFilter;

import app.helpers.FragmentHelper;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import tasks.TaskRunnable;



import ticker.TickRunnable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.regex.Pattern;

public abstract class VideoRecordActivity extends AppCompatActivity implements FilterSelectListener, View.OnClickListener, OnSongSelectedListener, EditorDialogListener, ConfirmDialogListener {
    /**
     * Shared across instances: 60 by default, 4 in boomerang mode, or the sound's trim length set
     * by LiveDataObserver; onResume pushes it to the record button.
     */
    public static int maxRecordSeconds = 60;

    public ThumbnailViewModel thumbnailViewModel;
    /**
     * Passed to the recorder as its flip argument; LiveDataObserver sets it when a sound is chosen
     * and openTrimmer clears it.
     */
    public boolean flipCamera = false;
    public ConfirmDialog confirmDialog;
    public String videoPath;
    public GpuCameraRecorder cameraRenderer;
    public CameraGLView glSurface;
    public CircleButtonView recordButton;
    public CountdownBarView videoTimeline;
    public TextView durationView;
    /**
     * Static so the static setControlsHidden can reach them; they must be assigned before any
     * toggle, or the calls throw NullPointerException.
     */
    public static ImageView editPanel;
    public static ImageView boomerangButton;
    public static ImageView speedButton;
    public static ImageView timerButton;
    public static ImageView flashButton;
    public static ImageView cameraSwitchButton;
    public static ImageView filterButton;

    public static TextView countdownText;
    public static TextView timerLabel;

    public Animation blinkAnimation;

    /**
     * Sound preview player created by LiveDataObserver; paused in onPause and rewound when the
     * screen is left from onBackAction.
     */
    public static MediaPlayer previewPlayer;

    public static boolean timerEnabled;

    /**
     * Non-null means a sound was chosen; it sends Done down the mixing path and makes back ask for
     * confirmation. Cleared whenever the screen is left.
     */
    public static String audioPath;
    public static RelativeLayout filterContainer;
    public LinearLayout filterPanel;
    public FrameLayout contentFrame;
    public RecyclerView effectList;

    /**
     * 1280 by 720; startCamera passes them height first.
     */
    public final int videoWidth = 1280;
    public final int videoHeight = 720;

    public final LinkedList effectItems = new LinkedList<ShortcutIconPair>();
    /**
     * pendingFilter is only previewed; Done copies it into appliedFilter, and back paths drop it
     * after restoring the applied one.
     */
    public ShaderFilter pendingFilter;
    public ShaderFilter appliedFilter;
    public RecyclerView soundList;
    public AudioEditorDialog soundDialog;
    public Dialog progressDialog;

    public boolean trimEnabled = false;
    public boolean reverseEnabled = false;
    /**
     * Sound range in seconds, parsed from the sound's start and end times.
     */
    public int trimStart;

    public int trimEnd;
    public boolean boomerangOn = false;
    public ImageView previewImage;
    public ImageView closeButton;
    public int selectedFilterIndex;

    /**
     * Video handed to the trimmer; FfmpegTaskSubscriber deletes the old file before storing a new
     * mix here.
     */
    public String trimmedPath;
    /** Carries the trimmed sound from the audio sheet back to this screen. */
    public app.video2.ThumbnailViewModel viewModel;
    public int cameraFacing = 2;

    public final ActivityCallback activityCallback = new ActivityCallback(this);

    /**
     * Clears the shared sound so the next screen starts without one, opens the trimmer on
     * trimmedPath as a camera trim of type 1, and finishes this screen so back does not return to
     * it.
     */
    public static void openTrimmer(VideoRecordActivity videoRecordActivity) {
        if (videoRecordActivity.flipCamera) {
            videoRecordActivity.flipCamera = false;
        }
        audioPath = null;
        Intent intent = new Intent(videoRecordActivity.getApplicationContext(), ActVideoTrimmerCopy.class);
        intent.putExtra("trim_video_uri", videoRecordActivity.trimmedPath);
        TrimVideoOptions trimVideoOptions = new TrimVideoOptions();
        trimVideoOptions.trimType = 1;

        intent.putExtra("isFromCamera", true);
        intent.putExtra("trim_video_option", trimVideoOptions);
        videoRecordActivity.startActivity(intent);
        videoRecordActivity.finish();
    }

    /**
     * Dispatches on the clicked view's id; ids that match no branch do nothing.
     */
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.img_filter) {
            this.showEditPanel(true);
            return;
        }
        if (id == R.id.img_boomrang) {
            // Toggles between a 4 second cap (4000 ms on the timeline) and the default 60 seconds;
            // the icon tint is white either way.
            if (!this.boomerangOn) {
                this.boomerangOn = true;
                boomerangButton.setBackground(this.getResources().getDrawable(R.drawable.bg_selected));
                maxRecordSeconds = 4;
                this.recordButton.setMaxTime(4);
                this.videoTimeline.setMaxTime(maxRecordSeconds * 1000);
                boomerangButton.setColorFilter(ContextCompat.getColor(this.getApplicationContext(), R.color.white));
                return;
            }
            this.boomerangOn = false;
            boomerangButton.setBackground(null);
            maxRecordSeconds = 60;
            this.recordButton.setMaxTime(60);
            this.videoTimeline.setMaxTime(maxRecordSeconds * 1000);
            boomerangButton.setColorFilter(ContextCompat.getColor(this.getApplicationContext(), R.color.white));
            return;
        }
        if (id == R.id.img_timer) {
            // Only flips the shared flag and the highlight; nothing here starts a countdown.
            if (!timerEnabled) {
                timerEnabled = true;
                timerButton.setBackground(this.getResources().getDrawable(R.drawable.bg_selected));
                return;
            }
            timerEnabled = false;
            timerButton.setBackground(null);
            return;
        }
        if (id == R.id.img_sound) {
            String selectedAudio = audioPath;
            // With a sound already chosen it shows the progress dialog if one exists, else a new
            // audio editor; without a sound it opens the music list.
            if (selectedAudio != null && !selectedAudio.isEmpty()) {
                Dialog dialog = this.progressDialog;
                if (dialog != null) {
                    dialog.show();
                    return;
                }
                // loadingStarted is true on this reopen path, while onSongSelected sets it false
                // when it creates a new editor.
                AudioEditorDialog.loadingStarted = true;
                (this.soundDialog = new AudioEditorDialog()).show(this.getSupportFragmentManager(), "vb.x");
                return;
            }
            MusicListDialog musicListDialog = new MusicListDialog();
            musicListDialog.show(this.getSupportFragmentManager(), musicListDialog.getTag());
            return;
        }
        if (id == R.id.img_close) {
            this.onBackPressed();
            return;
        }
        if (id == R.id.img_done) {
            // Done confirms the previewed filter before closing the panels.
            if (this.pendingFilter != null) {
                this.appliedFilter = this.pendingFilter;
                this.pendingFilter = null;
            }
            this.filterPanel.setVisibility(View.GONE);
            this.effectList.setVisibility(View.GONE);
            this.showEditPanel(false);
            // Nothing happens unless a video was recorded. With a sound the mix runs in the
            // background and the trimmer opens from its subscriber; without one the raw video goes
            // straight to the trimmer.
            if (this.videoPath != null && !this.videoPath.isEmpty()) {
                if (audioPath != null) {
                    this.applyAudioOverlay(2, this.videoPath, audioPath);
                    return;
                }
                this.trimmedPath = this.videoPath;
                openTrimmer(this);
            }
        }
    }

    /** Recording hides the capture controls (TaskRunner kind 4) and its end shows them again. */
    public static void setRecording(boolean recording) {
        setControlsHidden(recording);
    }

    /** Undoes the rest of the recording-start UI (TaskRunner kind 4): the button's blink and the hidden counter. */
    public final void resetViews() {
        this.recordButton.clearAnimation();
        countdownText.setVisibility(View.VISIBLE);
    }

    /**
     * 8 is View.GONE and 0 View.VISIBLE; unlike showEditPanel this leaves the record button and
     * countdown text alone.
     */
    public static void setControlsHidden(boolean bl) {
        if (bl) {
            editPanel.setVisibility(8);
            cameraSwitchButton.setVisibility(8);
            flashButton.setVisibility(8);
            filterButton.setVisibility(8);
            speedButton.setVisibility(8);
            boomerangButton.setVisibility(8);
            timerButton.setVisibility(8);
        } else {
            editPanel.setVisibility(0);
            cameraSwitchButton.setVisibility(0);
            flashButton.setVisibility(0);
            speedButton.setVisibility(0);
            filterButton.setVisibility(0);
            boomerangButton.setVisibility(0);
            timerButton.setVisibility(0);
        }
    }

    public final void addEffectItem(int n, int n2, String name) {
        // Upper-cased with Locale.ENGLISH so the device language cannot change letters, as a
        // Turkish locale would with i.
        ShortcutIconPair item = new ShortcutIconPair(
                name.toUpperCase(Locale.ENGLISH),
                this.getResources().getDrawable(n),
                this.getResources().getDrawable(n2));
        this.effectItems.add(item);
    }

    /**
     * Writes to a fixed folder chain under external storage and runs the ffmpeg mix in the
     * background; only the video stream of videoFile is kept.
     */
    public final void applyAudioOverlay(int count, String videoFile, String audioFile) {
        // Names end in the time of day, e.g. "_142530" at 14:25:30, so runs at the same clock
        // second share a name and -y lets the later one overwrite.
        String timestamp = new SimpleDateFormat("_HHmmss", Locale.US).format(new Date());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(Environment.getExternalStorageDirectory().getAbsoluteFile());
        stringBuilder.append("/");
        stringBuilder.append(this.getResources().getString(R.string.MainFolderName));
        stringBuilder.append("/");
        stringBuilder.append(this.getResources().getString(R.string.VideoRecord));
        stringBuilder.append("/recordvideofilter/");
        // The File is taken before the name is appended, so mkdirs makes only the folder.
        File file = new File(stringBuilder.toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        String outputPath = FragmentHelper.appendToString(timestamp, ".mp4", stringBuilder);
        RxFFmpegInvoke rxFFmpegInvoke = RxFFmpegInvoke.getInstance();
        this.getApplicationContext();
        Pattern.compile("time=([\\d\\w:]{8}[\\w.][\\d]+)");
        String concatList = "";
        for (int i = 0; i < count / 2; i++) {
            concatList = concatList + "file '" + videoFile + "'\n";
        }
        String[] command = new String[17];
        command[0] = "-y";
        command[1] = "-i";
        command[2] = videoFile;
        command[3] = "-filter_complex";
        // amovie loops the sound endlessly (loop=0) at double volume, the recording's own audio is
        // set to volume 0, and amix merges both into [fa].
        command[4] = BundleFactory.concat("amovie=", audioFile, ":loop=0,asetpts=N/SR/TB,volume=2.0[audio];[0:a]volume=0.0[sa];[sa][audio]amix[fa]");
        command[5] = "-map";
        command[6] = "0:v";
        command[7] = "-map";
        command[8] = "[fa]";
        command[9] = "-vcodec";
        command[10] = "libx264";
        command[11] = "-preset";
        command[12] = "ultrafast";
        command[13] = "-crf";
        command[14] = "28";
        // Because the looped sound never ends, -shortest cuts output to the video's length: a 10
        // second clip gives 10 seconds of output.
        command[15] = "-shortest";
        command[16] = outputPath;
        // Mode 0: when done, the old trimmedPath is deleted, outputPath replaces it and the
        // trimmer opens; errors leave the screen as it was.
        FfmpegTaskSubscriber ffmpegTaskSubscriber = new FfmpegTaskSubscriber(0, this, outputPath);
        rxFFmpegInvoke.runCommandRxJava(command).subscribe(ffmpegTaskSubscriber);
    }

    /**
     * Reapplies the confirmed filter, or the Transition.DEFAULT filter when none is confirmed,
     * replacing any preview; does nothing without a recorder.
     */
    public final void applyPendingFilter() {
        if (this.appliedFilter != null) {
            if (this.cameraRenderer != null) {
                this.cameraRenderer.applyFilter(this.appliedFilter);
                return;
            }
            return;
        }
        this.getApplicationContext();
        ShaderFilter defaultFilter = Transition.createFilter(Transition.DEFAULT);
        if (this.cameraRenderer != null) {
            this.cameraRenderer.applyFilter(defaultFilter);
        }
    }

    @Override
    public final void onBackAction(boolean bl, boolean bl2) {
        // Closes the confirmation first so it cannot stay on screen over the new state.
        if (this.confirmDialog.isAdded()) {
            this.confirmDialog.dismiss();
        }
        // When bl2 is true the view returns to the effect list; with a previewed filter everything
        // closes instead and the confirmed filter is restored.
        if (bl2) {
            this.effectList.setVisibility(View.VISIBLE);
            this.filterPanel.setVisibility(View.GONE);
            if (this.pendingFilter != null) {
                this.effectList.setVisibility(View.GONE);
                this.filterPanel.setVisibility(View.GONE);
                filterContainer.setVisibility(View.GONE);
                this.applyPendingFilter();
                filterContainer.setVisibility(View.GONE);
                this.pendingFilter = null;
                return;
            }
        } else if (this.effectList.getVisibility() != 0) {
            MediaPlayer player = previewPlayer;
            if (player != null && player.isPlaying()) {
                VideoRecordActivity.previewPlayer.seekTo(0);
                VideoRecordActivity.previewPlayer.pause();
            }
            audioPath = null;
            this.finish();
        } else {
            // Effect list open: close it and drop the preview.
            this.showEditPanel(false);
            if (this.pendingFilter != null) {
                this.applyPendingFilter();
                this.pendingFilter = null;
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MediaPlayer player = VideoRecordActivity.previewPlayer;
        if (player != null && player.isPlaying()) {
            VideoRecordActivity.previewPlayer.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onPause keeps the renderer but onStop releases it, so only a resume after a stop
        // rebuilds the camera; the record button first takes the current cap, which boomerang or a
        // sound may have changed.
        if (this.cameraRenderer == null) {
            this.recordButton.setMaxTime(maxRecordSeconds);
            this.startCamera();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        this.releaseCamera();
    }

    @Override
    public final void onBackPressed() {
        // Back is handled in priority order: stop a running recording, step back through the
        // filter panel, effect list and filter container, confirm before discarding a sound or
        // filter, and only then finish.
        GpuCameraRecorder recorder = this.cameraRenderer;
        if (recorder != null && recorder.recording) {
            recorder.release();
            // Progress is reset and the camera released; onResume rebuilds the camera only when it
            // runs again.
            this.recordButton.setmCurrentProgress(0.0f);
            this.releaseCamera();
            return;
        }
        if (this.filterPanel.getVisibility() == View.VISIBLE) {
            this.effectList.setVisibility(0);
            this.filterPanel.setVisibility(8);
            return;
        }
        if (this.effectList.getVisibility() == View.VISIBLE) {
            if (this.pendingFilter != null) {
                this.showConfirmDialog(true, false, false);
                return;
            }
            this.effectList.setVisibility(8);
            this.filterPanel.setVisibility(8);
            filterContainer.setVisibility(8);
            return;
        }
        if (filterContainer.getVisibility() == View.VISIBLE) {
            this.showConfirmDialog(false, true, false);
            return;
        }
        if (audioPath != null) {
            this.showConfirmDialog(true, false, false);
            return;
        }
        if (this.pendingFilter != null && filterContainer.getVisibility() == View.VISIBLE) {
            if (this.pendingFilter == null) {
                return;
            }
            this.showConfirmDialog(true, true, false);
            return;
        }
        if (this.appliedFilter == null) {
            // Cancels a pending countdown tick and clears its label so nothing fires after finish.
            CountdownHolder countdown = this.recordButton.countdown;
            if (countdown != null) {
                ((Handler) countdown.handler).removeCallbacks((TickRunnable) countdown.tickRunnable);
                TextView label = (TextView) countdown.label;
                label.setText("");
                label.setVisibility(8);
            }
            // Cleared because the field is static and would otherwise carry the sound into the
            // next screen.
            audioPath = null;
            this.finish();
            return;
        }
        this.showConfirmDialog(true, false, false);
    }

    public final void showConfirmDialog(boolean bl, boolean bl2, boolean bl3) {
        // The dialog is built once, so its flags come from the first call.
        if (this.confirmDialog == null) {
            this.confirmDialog = ConfirmDialog.newInstance(bl, bl2, bl3);
        }
        // An added fragment is dismissed first because showing it again would throw
        // IllegalStateException.
        if (this.confirmDialog.isAdded()) {
            this.confirmDialog.dismiss();
        }
        ConfirmDialog.newInstance(bl, bl2, bl3);
        this.confirmDialog.show(this.getSupportFragmentManager(), "vb.b0");
    }

    @Override
    public final void onItemSelected(ShortcutIconPair shortcutIconPair) {
        this.pendingFilter = null;
        this.getApplicationContext();
        // Stored as pending so it only previews until Done or a back path decides.
        ShaderFilter selectedFilter = Transition.createFilter(Transition.Lut);
        this.pendingFilter = selectedFilter;
        if (this.cameraRenderer != null) {
            this.cameraRenderer.applyFilter(selectedFilter);
        }
    }

    public final void startCamera() {
        // runOnUiThread runs the task at once when already on the UI thread, before the surface is
        // read below.
        this.runOnUiThread(new TaskRunnable(this, 9));
        CameraGLView surface = this.glSurface;
        Resources resources = this.getResources();
        boolean flip = this.flipCamera;
        TaggedDelegate delegate = new TaggedDelegate(this, 12);
        int facing = this.cameraFacing;
        // Throws when no surface is attached, e.g. after releaseCamera removed it.
        if (surface == null) {
            throw new IllegalArgumentException("glSurfaceView and windowManager, multiVideoEffects is NonNull !!");
        }
        CameraManager cameraManager = (CameraManager) this.getSystemService("camera");
        // 2 is Configuration.ORIENTATION_LANDSCAPE; rotation codes 0 to 3 then give (code - 2) *
        // 90, so ROTATION_90 yields -90 and ROTATION_270 yields 90, while portrait always gives 0.
        boolean landscape = resources.getConfiguration().orientation == 2;
        // In landscape the preview is rotated to follow the display rotation
        int degrees = landscape ? (this.getWindowManager().getDefaultDisplay().getRotation() - 2) * 90 : 0;
        // Stored in cameraRenderer at once, so onResume will not build a second one; 720 and 1280
        // are passed height first, twice.
        GpuCameraRecorder recorder = this.cameraRenderer = new GpuCameraRecorder(delegate, surface, this.videoHeight,
                this.videoWidth, this.videoHeight, this.videoWidth, facing, flip, cameraManager, landscape, degrees);
        // A filter previewed before a restart is reapplied to the new recorder.
        if (this.pendingFilter != null) {
            recorder.applyFilter(this.pendingFilter);
        }
    }

    public final void releaseCamera() {
        GLSurfaceView surfaceView = this.glSurface;
        if (surfaceView != null) {
            // The GL surface is paused before the recorder is released.
            surfaceView.onPause();
        }
        GpuCameraRecorder gpuCameraRecorder = this.cameraRenderer;
        if (gpuCameraRecorder != null) {
            gpuCameraRecorder.release();
            GpuCameraRecorder current = this.cameraRenderer;
            // Encoder failures are swallowed by the catch, so the renderer and camera handler
            // below are still shut down.
            try {
                MuxerWrapper muxerWrapper = current.recorder;
                if (muxerWrapper != null) {
                    MediaEncoder videoEncoder = muxerWrapper.videoEncoder;
                    if (videoEncoder != null) {
                        videoEncoder.release();
                    }
                    muxerWrapper.videoEncoder = null;
                    MediaEncoder audioEncoder = muxerWrapper.audioEncoder;
                    if (audioEncoder != null) {
                        audioEncoder.release();
                    }
                    muxerWrapper.audioEncoder = null;
                    current.recorder = null;
                }
            } catch (Exception exception) {
            }
            GlRenderer renderer = current.renderer;
            if (renderer != null) {
                // Renderer cleanup is queued onto the GL thread, which owns the GL state.
                renderer.glView.queueEvent(new RendererTask(renderer, 1));
                current.renderer = null;
            }
            CameraHandler cameraHandler = current.cameraHandler;
            if (cameraHandler != null) {
                synchronized (cameraHandler) {
                    // Message 2 goes to the camera handler while its lock is held.
                    cameraHandler.sendEmptyMessage(2);
                }
            }
            this.cameraRenderer = null;
        }
        // The surface is removed and nulled, so a new one must be set before the next startCamera.
        if (this.glSurface != null) {
            ((FrameLayout) this.findViewById(R.id.wrap_view)).removeView(this.glSurface);
            this.glSurface = null;
        }
    }

    @Override
    public final void onSongSelected(String name) {
        // "Close" in any letter case means the list closed with no choice.
        if (name.equalsIgnoreCase("Close")) {
            return;
        }
        // The editor is reused across selections; loadingStarted is false only when a new one is
        // made here.
        if (this.soundDialog == null) {
            AudioEditorDialog.loadingStarted = false;
            this.soundDialog = new AudioEditorDialog();
        }
        // Dismissed first so the same fragment is never added twice.
        if (this.soundDialog.isAdded()) {
            this.soundDialog.dismiss();
        }
        this.soundDialog.show(this.getSupportFragmentManager(), "vb.x");
    }

    @Override
    public final void onDialogDismissed() {
        // Only dismisses the confirmation when it is currently added.
        if (this.confirmDialog != null && this.confirmDialog.isAdded()) {
            this.confirmDialog.dismiss();
        }
    }

    /**
     * true hides every capture control, the record button and countdown text, and opens the filter
     * container and effect list; false reverses all of it.
     */
    public final void showEditPanel(boolean visible) {
        if (visible) {
            countdownText.setVisibility(8);
            editPanel.setVisibility(8);
            cameraSwitchButton.setVisibility(8);
            flashButton.setVisibility(8);
            filterButton.setVisibility(8);
            speedButton.setVisibility(8);
            boomerangButton.setVisibility(8);
            timerButton.setVisibility(8);
            this.recordButton.setVisibility(8);
            countdownText.setVisibility(8);
            filterContainer.setVisibility(View.VISIBLE);
            this.effectList.setVisibility(View.VISIBLE);
        } else {
            editPanel.setVisibility(0);
            cameraSwitchButton.setVisibility(0);
            flashButton.setVisibility(0);
            countdownText.setVisibility(0);
            speedButton.setVisibility(0);
            filterButton.setVisibility(0);
            boomerangButton.setVisibility(0);
            timerButton.setVisibility(0);
            this.recordButton.setVisibility(0);
            filterContainer.setVisibility(8);
            this.effectList.setVisibility(8);
        }
    }

}
