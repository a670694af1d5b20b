/*
 * Bottom-sheet dialog for choosing a stretch of audio over the editor's video. It shows a waveform
 * with start and end markers, and play/pause runs the static audio player from a chosen pixel
 * while the editor's movie plays muted. onCreateDialog binds the views, then either starts a
 * background load (when no source is loaded and AppState.type is 1) or observes the shared view
 * model, and finally calls initWaveform, which sets density-based insets and the marker listeners.
 * updateMarkers is the redraw step: it follows the playhead, advances fling or eased scrolling,
 * and repositions both markers. audioPlayer, soundFile and sourceLoaded are static; pausePlayback,
 * startPlayback and updateMarkers synchronize on the dialog and also touch EditorScreen's static
 * views.
 */
package app.ringtone.editor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.editor.events.LiveDataObserver;
import app.media2.TimeUtils;
import app.media3.DelegatingHandler;
import app.media3.IntCallback;
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import app.ui2.BackgroundTask;
import app.compat.MultiTaskHandler;
import app.video2.RingtoneParams;
import app.video2.ThumbnailViewModel;
import ui.dialog.ProgressDialog2;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;
import com.ringdroid.MarkerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ringdroid.WaveformView;

import java.io.File;
import java.io.RandomAccessFile;

public class AudioTrimDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public int savedOffset;
    public int savedZoom;
    /**
     * Largest waveform pixel position, read from the waveform's maxPos() when initWaveform
     * attaches a sound file; scroll clamping and playback beyond the end marker use it as the far
     * limit.
     */
    public int maxPosition;
    public int viewportWidth;
    /**
     * Assigned in onCreateDialog before initWaveform first runs; it receives the marker reveal
     * runnables and the delayed zoom restore.
     */
    public PlaybackProgressHandler markerHost;
    /**
     * Pixel nudges derived from screen density in initWaveform; the start inset is negative, so
     * subtracting it shifts the start marker to the right.
     */
    public int startMarkerInset;
    public int endMarkerInset;
    public long startTimeMillis;
    public boolean loadStarted;
    public long lastUpdate;
    public boolean playing;
    public ImageView deleteButton;
    public ImageView doneButton;
    public ImageView playPauseButton;
    public WaveformView waveformView;
    public AnswerFragment endMarkerListener;
    public MarkerView startMarker;
    public MarkerView endMarker;
    public int startMarkerPos;
    public int endMarkerPos;
    public String pendingPath;
    public String outputPath;
    /**
     * Despite the names, playStartPixel and playEndPixel hold milliseconds from pixelsToMillisecs;
     * updateMarkers pauses once the playback position reaches playEndPixel.
     */
    public int playStartPixel;
    public int playEndPixel;
    public LinearLayout mainLayout;
    public LinearLayout audioSelectLayout;
    public ImageView addMusicButton;
    public RingtoneParams saveHelper;
    public AudioControlHandler callback;
    /**
     * Static, so every instance of this dialog shares one player, one sound file and the
     * sourceLoaded flag.
     */
    public static com.ringdroid.AudioPlayer audioPlayer;
    public static com.ringdroid.soundfile.SoundFile soundFile;
    /**
     * Movie position passed to seekTo each time togglePlayback starts the movie; it starts at 0.
     */
    public int playbackSeek = 0;
    public static boolean sourceLoaded = false;
    public ProgressDialog2 audioLoader;
    public LinearLayout progressLayout;
    public TextView infoText;
    public LinearProgressIndicator progressBar;
    public TextView progressText;
    public TextView soundNameText;
    public ThumbnailViewModel viewModel;
    public boolean startMarkerVisible;
    public boolean endMarkerVisible;
    public boolean dragging;
    public int lastWidth;
    public int lastPosition;
    public final Handler handler = new Handler();
    public final androidx.emoji2.text.o_2 updateRunnable = new androidx.emoji2.text.o_2(this, 2);
    public float zoom;
    public float density;
    public int endMarkerOffset;
    public int markerInset;
    /**
     * While true, updateMarkers and setScrollOffset leave all scroll state untouched.
     */
    public boolean userScrolling;
    /**
     * scrollOffset is the left edge of the visible waveform in pixels, scrollVelocity is the fling
     * speed that decays on each updateMarkers call, and targetScroll is the offset that eased
     * scrolling moves toward.
     */
    public int scrollOffset;
    public int scrollVelocity;
    public int targetScroll;

    /**
     * Converts a waveform pixel position to seconds text with two decimals. It rounds the fraction
     * to the nearest hundredth and carries into the whole seconds when the fraction rounds to 100.
     * It returns an empty string until the waveform is initialized.
     */
    public final String formatTime(int i) {
        WaveformView waveformView = this.waveformView;
        if (waveformView == null || !waveformView.isInitialized()) {
            return "";
        }
        double time = waveformView.pixelsToSeconds(i);
        // Example: 2.5 s gives (int)(50 + 0.5) = 50 and the text 2.50; 3.996 s gives 100, which
        // carries to 4 with digits 0 and prints as 4.00.
        int digits = (int) (((time - ((int) time)) * 100.0d) + 0.5d);
        int i2 = 0;
        if (digits >= 100) {
            i2 = 1;
            digits -= 100;
            if (digits < 10) {
                digits *= 10;
            }
        }
        // A one-digit fraction needs a leading zero, so 2.05 s prints as 2.05 rather than 2.5.
        if (digits < 10) {
            return (i2 + ((int) time)) + ".0" + digits;
        }
        return (i2 + ((int) time)) + "." + digits;
    }

    /**
     * 0 gives "00" and 1..9 get a leading "0". -1..-9 also satisfy i / 10 == 0 and take that
     * branch.
     */
    public static String padTwoDigits(int i) {
        if (i == 0) {
            return "00";
        }
        if (i / 10 == 0) {
            return "0" + i;
        }
        // Values of 10 and above, or -10 and below, are returned unpadded.
        return String.valueOf(i);
    }

    /**
     * Builds the same two-decimal text as formatTime, parses it as a float and rounds it to the
     * nearest whole second, so 2.50 s becomes 3.0 and 2.49 s becomes 2.0; returns 0.0 while the
     * waveform is not ready.
     */
    public static double roundSeconds(AudioTrimDialog dialog, int i) {
        WaveformView waveform = dialog.waveformView;
        if (waveform == null || !waveform.isInitialized()) {
            return 0.0d;
        }
        double time = waveform.pixelsToSeconds(i);
        int digits = (int) (((time - ((int) time)) * 100.0d) + 0.5d);
        int i2 = 0;
        if (digits >= 100) {
            i2 = 1;
            digits -= 100;
            if (digits < 10) {
                digits *= 10;
            }
        }
        return digits < 10 ? Math.round(Float.parseFloat((i2 + ((int) time)) + ".0" + digits)) : Math.round(Float.parseFloat((i2 + ((int) time)) + "." + digits));
    }

    // Returns the first temp file path that does not exist yet, or null after 100 tries.
    public static String createTempPath(AudioTrimDialog dialog, String str) {
        String replaceAll = "";
        // Uses the first external files directory returned for the activity and creates it if it
        // is missing.
        File externalFilesDir = androidx.core.content.ContextCompat.getExternalFilesDirs(dialog.getActivity(), null)[0];
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        String tempPrefix = "RingtoneTemp";
        // Keeps only the letters and digits of the prefix; the bound of 12 equals the prefix
        // length, so every character is visited.
        for (int i = 0; i < 12; i++) {
            if (Character.isLetterOrDigit(tempPrefix.charAt(i))) {
                StringBuilder sb = new StringBuilder();
                sb.append(replaceAll);
                sb.append(tempPrefix.charAt(i));
                replaceAll = sb.toString();
            }
        }
        int i2 = 0;
        while (i2 < 100) {
            String path;
            // The first try has no number and later tries insert the counter before the suffix,
            // e.g. RingtoneTemp.m4a, then RingtoneTemp1.m4a, up to RingtoneTemp99.m4a.
            if (i2 > 0) {
                path = externalFilesDir.getPath() + File.separator + replaceAll + i2 + str;
            } else {
                path = externalFilesDir.getPath() + File.separator + replaceAll + str;
            }
            try {
                // Opening read-only succeeds only for an existing, readable file; any exception,
                // including file not found, is taken to mean the path is free.
                new RandomAccessFile(new File(path), "r").close();
                i2++;
            } catch (Exception e2) {
                return path;
            }
        }
        return null;
    }

    /**
     * Stops both the audio player and the editor's movie, shows the play icon and the overlay,
     * clears the waveform's playback mark with -1 and clears playing.
     */
    public final synchronized void pausePlayback() {
        com.ringdroid.AudioPlayer audioPlayer = AudioTrimDialog.audioPlayer;
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            AudioTrimDialog.audioPlayer.pause();
        }
        if (EditorScreen.movieView != null) {
            EditorScreen.movieView.pause();
        }
        com.bumptech.glide.Glide.with(DialerApplication.instance).load(R.drawable.ic_play_round).into(playPauseButton);
        waveformView.setPlayback(-1);
        EditorScreen.overlayView.setVisibility(View.VISIBLE);
        playing = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement AudioControlHandler; otherwise attaching fails with
            // a ClassCastException that carries a clearer message.
            this.callback = (AudioControlHandler) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Playback is released only when no editor is active and an audio player exists: the
        // AudioTrack is stopped and released, the movie is rewound and paused, and any preview
        // player is stopped, released and cleared.
        if (EditorScreen.activeEditor == null) {
            if (audioPlayer != null) {
                audioPlayer.stop();
                ((AudioTrack) audioPlayer.audioTrack).release();
                EditorScreen.movieView.seekTo(0);
                EditorScreen.movieView.pause();
                if (EditorScreen.previewPlayer != null) {
                    EditorScreen.previewPlayer.stop();
                    EditorScreen.previewPlayer.release();
                    EditorScreen.previewPlayer = null;
                }
                DialerApplication application = DialerApplication.instance;
                if (application != null) {
                    com.bumptech.glide.Glide.with(application).load(R.drawable.ic_play_round).into(playPauseButton);
                }
            }
        }
        super.onCancel(dialog);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Zoom is read before the waveform is rebuilt, and a runnable carrying it is posted to
        // markerHost 500 ms later.
        int zoomLevel = this.waveformView.getZoomLevel();
        super.onConfigurationChanged(newConfig);
        initWaveform();
        this.markerHost.postDelayed(new androidx.emoji2.text.j_2(this, zoomLevel, 6), 500L);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Scoped to the activity, so this dialog gets the same ThumbnailViewModel instance as
        // anything else using that activity's provider.
        this.viewModel = new androidx.lifecycle.ViewModelProvider(getActivity()).get(ThumbnailViewModel.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = (com.google.android.material.bottomsheet.BottomSheetDialog) super.onCreateDialog(bundle);
        // Touches outside the sheet do not cancel it, so onCancel runs only for other
        // cancellations such as back press.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        View rootView = View.inflate(getContext(), R.layout.audio_video_muxer_dialog, null);
        this.markerHost = new PlaybackProgressHandler(this);
        CardView layout_cardDelete = rootView.findViewById(R.id.card_del);
        this.progressLayout = rootView.findViewById(R.id.rlt_progress);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.progressText = rootView.findViewById(R.id.txtProgress);
        this.soundNameText = rootView.findViewById(R.id.txt_sound_name);
        this.mainLayout = rootView.findViewById(R.id.llMain);
        this.audioSelectLayout = rootView.findViewById(R.id.ll_audio_select);
        this.addMusicButton = rootView.findViewById(R.id.img_add_music);
        this.playPauseButton = rootView.findViewById(R.id.img_play_pause);
        this.deleteButton = rootView.findViewById(R.id.img_del);
        this.doneButton = rootView.findViewById(R.id.img_done);
        this.infoText = rootView.findViewById(R.id.info);
        this.waveformView = rootView.findViewById(R.id.audioWaveform);
        this.startMarker = rootView.findViewById(R.id.startmarker);
        this.endMarker = rootView.findViewById(R.id.endmarker);
        // First-load path: with no source loaded and AppState.type 1, the progress layout replaces
        // the editing controls, the start time is recorded and a BackgroundTask starts; otherwise
        // the view model's live data is observed.
        if (!sourceLoaded && state.AppState.type == 1) {
            this.waveformView.setVisibility(View.VISIBLE);
            this.startTimeMillis = TimeUtils.currentTimeMillis();
            this.loadStarted = true;
            this.progressLayout.setVisibility(View.VISIBLE);
            this.mainLayout.setVisibility(View.GONE);
            this.audioSelectLayout.setVisibility(View.GONE);
            this.addMusicButton.setVisibility(View.GONE);
            this.soundNameText.setText(state.AppState.title);
            IntCallback intCallback = new IntCallback(this, 8);
            new BackgroundTask(this, intCallback, 2).start();
            if (state.AppState.path != null) {
                state.AppState.path.split("/");
            }
        } else {
            this.viewModel.getLiveData().observe(this, new LiveDataObserver(this, 2));
        }
        // All four buttons share ActionClickListener, told apart by modes 0 to 3.
        this.addMusicButton.setOnClickListener(new ActionClickListener(this, 0));
        this.playPauseButton.setOnClickListener(new ActionClickListener(this, 1));
        this.deleteButton.setOnClickListener(new ActionClickListener(this, 2));
        this.doneButton.setOnClickListener(new ActionClickListener(this, 3));
        // initWaveform runs after all views and markerHost are bound, since it calls
        // updateMarkers, which reads both markers and the waveform.
        initWaveform();
        bottomSheetDialog.setContentView(rootView);
        BottomSheetBehavior.from((View) rootView.getParent());
        return bottomSheetDialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing with the fragment stops the audio and the movie so that neither keeps playing in
        // the background.
        pausePlayback();
    }

    public final void initWaveform() {
        // Example at density 3.0: startMarkerInset is -3, while endMarkerInset, markerInset and
        // endMarkerOffset are 3.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.density = displayMetrics.density;
        this.startMarkerInset = (int) (this.density * -1.0f);
        this.endMarkerInset = (int) (this.density * 1.0f);
        this.markerInset = this.endMarkerInset;
        this.endMarkerOffset = this.endMarkerInset;
        this.waveformView.setListener(new AnswerFragment(this));
        this.maxPosition = 0;
        // The static sound file is attached only when the waveform has none yet, and only then is
        // maxPosition read from the waveform.
        if (soundFile != null) {
            WaveformView waveformView2 = this.waveformView;
            if (waveformView2.soundFile == null) {
                waveformView2.setSoundFile(soundFile);
                this.waveformView.recomputeHeights(this.density);
                this.maxPosition = this.waveformView.maxPos();
            }
        }
        // Both markers share one AnswerFragment listener, separate from the waveform's own
        // instance.
        this.endMarkerListener = new AnswerFragment(this);
        this.startMarker.setListener(this.endMarkerListener);
        this.startMarker.setAlpha(1.0f);
        this.startMarker.setFocusable(true);
        this.startMarker.setFocusableInTouchMode(true);
        // The visibility flags are set true together with full alpha, so the next updateMarkers
        // only hides or reveals markers that actually leave or enter view.
        this.startMarkerVisible = true;
        this.endMarker.setListener(this.endMarkerListener);
        this.endMarker.setAlpha(1.0f);
        this.endMarker.setFocusable(true);
        this.endMarker.setFocusableInTouchMode(true);
        this.endMarkerVisible = true;
        updateMarkers();
    }

    /**
     * Plays from pixel i: the start time comes from i, and the stop time depends on where i lies
     * relative to the selection. Shows a toast and returns when no audio player exists.
     */
    public final synchronized void startPlayback(int i) {
        if (audioPlayer == null) {
            Toast.makeText(DialerApplication.instance, "Please select audio file", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            this.playStartPixel = this.waveformView.pixelsToMillisecs(i);
            // Example with markers at 100 and 400: i = 50 stops at the start marker, i = 500 plays
            // to maxPosition, and i = 250 stops at the end marker.
            if (i < this.startMarkerPos) {
                this.playEndPixel = this.waveformView.pixelsToMillisecs(this.startMarkerPos);
            } else if (i > this.endMarkerPos) {
                this.playEndPixel = this.waveformView.pixelsToMillisecs(this.maxPosition);
            } else {
                this.playEndPixel = this.waveformView.pixelsToMillisecs(this.endMarkerPos);
            }
            // Player events go to a DelegatingHandler, and the end of the movie pauses both
            // players through pausePlayback.
            audioPlayer.listener = new DelegatingHandler(this, 10);
            EditorScreen.movieView.setOnVideoEndedListener(this::pausePlayback);
            audioPlayer.seekTo(this.playStartPixel);
            // updateRunnable is posted to the dialog's handler 100 ms later.
            this.handler.postDelayed(this.updateRunnable, 100);
            audioPlayer.play();
            // togglePlayback starts the muted movie when it is not playing; if the movie is
            // already playing, it pauses the movie and the audio just started.
            this.togglePlayback();
            // playing becomes true only when both the audio and the movie report playing;
            // otherwise it keeps its previous value.
            if (audioPlayer != null && audioPlayer.isPlaying() && EditorScreen.movieView.isPlaying()) {
                playing = true;
            }
            updateMarkers();
        } catch (Exception exp) {
            exp.printStackTrace();
            playing = false;
        }
    }

    /**
     * Sets the eased scroll target so the view centre stays within 0..maxPosition, and does
     * nothing while the user scrolls. Example: maxPosition 1000, viewportWidth 400 and i = 900
     * give 900 + 200 > 1000, so the target becomes 800.
     */
    public final void setScrollOffset(int i) {
        if (!this.userScrolling) {
            this.targetScroll = i;
            if (this.targetScroll + (this.viewportWidth / 2) > this.maxPosition) {
                this.targetScroll = this.maxPosition - (this.viewportWidth / 2);
            }
            // Applied after the upper clamp, so a waveform shorter than half the viewport ends up
            // at 0.
            if (this.targetScroll < 0) {
                this.targetScroll = 0;
            }
        }
    }

    /**
     * Follows the playback head, advances scrolling by one step, pushes the selection and offset
     * into the waveform, and repositions both marker views.
     */
    public final synchronized void updateMarkers() {
        int i;
        int i2 = 0;
        com.ringdroid.AudioPlayer audioPlayer = AudioTrimDialog.audioPlayer;
        if (!(audioPlayer == null || !this.playing)) {
            double time = (double) ((((AudioTrack) audioPlayer.audioTrack).getPlaybackHeadPosition() + audioPlayer.playbackStart));
            // Frames played plus playbackStart, converted to ms. At 44100 Hz, 88200 frames give
            // 2000 ms.
            int positionMs = (int) ((1000.0d / ((double) audioPlayer.sampleRate)) * time);
            // The playhead pixel is drawn on the waveform and the view is recentred on it;
            // reaching playEndPixel pauses playback.
            i = this.waveformView.millisecsToPixels(positionMs);
            this.waveformView.setPlayback(i);
            setScrollOffset(i - (this.viewportWidth / 2));
            if (positionMs >= this.playEndPixel) {
                pausePlayback();
            }
        }
        if (!this.userScrolling) {
            if (this.scrollVelocity != 0) {
                // fling: move by the velocity and let it decay
                this.scrollOffset += this.scrollVelocity / 30;
                // Velocity decays by 80 per call toward zero. Example from 300: the offset moves
                // 10, 7, 4 and 2 pixels as velocity drops to 220, 140, 60 and then 0.
                if (this.scrollVelocity > 80) {
                    this.scrollVelocity -= 80;
                } else if (this.scrollVelocity < -80) {
                    this.scrollVelocity += 80;
                } else {
                    this.scrollVelocity = 0;
                }
                // Hitting either end clamps the offset and stops the fling at once.
                if (this.scrollOffset + (this.viewportWidth / 2) > this.maxPosition) {
                    this.scrollOffset = this.maxPosition - (this.viewportWidth / 2);
                    this.scrollVelocity = 0;
                }
                if (this.scrollOffset < 0) {
                    this.scrollOffset = 0;
                    this.scrollVelocity = 0;
                }
                // The target follows the fling so that easing does not pull the view back
                // afterwards.
                this.targetScroll = this.scrollOffset;
            } else {
                // Eased scroll moves a tenth of the remaining distance, but at least one pixel.
                // Example: a distance of 55 moves 5, 7 moves 1, -25 moves -2, -3 moves -1, and 0
                // stays put.
                int i3 = this.targetScroll - this.scrollOffset;
                if (i3 > 10) {
                    i = i3 / 10;
                } else {
                    i = i3 > 0 ? 1 : i3 < -10 ? i3 / 10 : i3 < 0 ? -1 : 0;
                }
                this.scrollOffset += i;
            }
        }
        WaveformView waveformView2 = this.waveformView;
        int i4 = this.startMarkerPos;
        int i5 = this.endMarkerPos;
        i = this.scrollOffset;
        // The waveform draws the selection and scroll from these fields, so they are written
        // before invalidate.
        waveformView2.selectionStart = i4;
        waveformView2.selectionEnd = i5;
        waveformView2.scrollOffset = i;
        waveformView2.invalidate();
        // The content descriptions give accessibility services each marker's time, formatted by
        // formatTime.
        this.startMarker.setContentDescription(DialerApplication.instance.getResources().getText(R.string.start_marker) + " " + formatTime(this.startMarkerPos));
        this.endMarker.setContentDescription(DialerApplication.instance.getResources().getText(R.string.end_marker) + " " + formatTime(this.endMarkerPos));
        // The start marker's left edge sits at its pixel minus the scroll, shifted by the inset;
        // the end marker's right edge is aligned to its pixel. Example: endMarkerPos 400, scroll
        // 100, width 30 and inset 2 give 272.
        int startMarkerLeft = this.startMarkerPos - this.scrollOffset - this.startMarkerInset;
        int endMarkerLeft = this.endMarkerPos - this.scrollOffset - this.endMarker.getWidth() + this.endMarkerInset;
        // A marker wholly left of the view is made transparent and its left margin pinned to 0;
        // once it is back in view and was hidden, a ViewRevealRunnable is posted to markerHost.
        if (this.startMarker.getWidth() + startMarkerLeft >= 0) {
            if (!this.startMarkerVisible) {
                this.markerHost.postDelayed(new ViewRevealRunnable(this, 0), 0);
            }
        } else {
            if (this.startMarkerVisible) {
                this.startMarker.setAlpha(0.0f);
                this.startMarkerVisible = false;
            }
            startMarkerLeft = 0;
        }
        if (this.endMarker.getWidth() + endMarkerLeft >= 0) {
            if (!this.endMarkerVisible) {
                this.markerHost.postDelayed(new ViewRevealRunnable(this, 1), 0);
            }
            // i2 stays 0 while the end marker is out of view, pinning it at the left edge.
            i2 = endMarkerLeft;
        } else if (this.endMarkerVisible) {
            this.endMarker.setAlpha(0.0f);
            this.endMarkerVisible = false;
        }
        ViewGroup.MarginLayoutParams params, endParams;
        params = new RelativeLayout.LayoutParams(-2, -2);
        // The start marker is centred vertically in the waveform; the end marker sits at the
        // bottom, raised by endMarkerOffset.
        params.setMargins(startMarkerLeft, (this.waveformView.getMeasuredHeight() - this.startMarker.getHeight()) / 2, -this.startMarker.getWidth(), -(this.waveformView.getMeasuredHeight() - this.startMarker.getHeight()));
        this.startMarker.setLayoutParams(params);
        endParams = new RelativeLayout.LayoutParams(-2, -2);
        endParams.setMargins(i2, this.waveformView.getMeasuredHeight() - this.endMarker.getHeight() - this.endMarkerOffset, -this.startMarker.getWidth(), -this.startMarker.getHeight());
        this.endMarker.setLayoutParams(endParams);
    }

    /**
     * When the movie is playing, pauses it and also pauses the audio if that is playing. Otherwise
     * seeks the movie to playbackSeek, starts it muted, hides the overlay and shows the pause
     * icon.
     */
    public final void togglePlayback() {
        if (EditorScreen.movieView.isPlaying()) {
            try {
                EditorScreen.movieView.pause();
                if (audioPlayer == null || !audioPlayer.isPlaying()) {
                    return;
                }
                try {
                    audioPlayer.pause();
                    com.bumptech.glide.Glide.with(DialerApplication.instance).load(R.drawable.ic_play_round).into(playPauseButton);
                    return;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    return;
                }
            } catch (IllegalStateException e2) {
                // If pausing the movie throws, the exception is printed and control falls through
                // to the start branch below.
                e2.printStackTrace();
            }
        }
        EditorScreen.movieView.seekTo(this.playbackSeek);
        // The movie runs silent; sound comes only from the audio player.
        EditorScreen.movieView.setVolume(0.0f);
        EditorScreen.movieView.start();
        // 8 is View.GONE.
        EditorScreen.overlayView.setVisibility(8);
        com.bumptech.glide.Glide.with(DialerApplication.instance).load(R.drawable.ic_pause_round).into(playPauseButton);
    }
}
