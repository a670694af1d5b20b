/*
 * Runs a bottom-sheet editor in which the user sets a span of a loaded sound by dragging start and
 * end markers over a waveform, then plays or exports that span. Selection, scroll and playhead
 * positions are all waveform pixels, and the waveform view converts them to seconds, milliseconds
 * or frames when needed. onCreateDialog binds the views, then either starts a background load or
 * observes the shared view model, and finally calls initWaveform, which wires the listeners and
 * draws once. updateDisplay is the redraw step: it moves the playhead from the static player,
 * steps fling or eased scrolling, and lays out both markers; playFrom and stopPlayback switch
 * playback around it.
 */
package app.ringtone.editor;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.aldevan.solsavel.ringtone.R;
import com.ringdroid.MarkerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ringdroid.WaveformView;

import java.io.File;
import java.io.RandomAccessFile;

import app.compat.MultiTaskHandler;
import app.editor.events.LiveDataObserver;
import app.editor.events.VideoRecordActivity;
import app.media2.TimeUtils;
import app.media3.DelegatingHandler;
import app.media3.IntCallback;
import app.ui2.BackgroundTask;
import app.video2.RingtoneParams;
import app.video2.ThumbnailViewModel;
import com.aldevan.solsavel.ringtone.binary.common.DialerApplication;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import core.AppContext;
import handlers.UiHandler;
import com.ringdroid.AudioPlayer;
import proto.messages.FileUtils;
import com.ringdroid.soundfile.SoundFile;
import state.AppState;

import ui.dialog.ProgressDialog2;
import app.enums.EnumIndexMapper;
import androidx.lifecycle.ViewModelProvider;
import com.ringdroid.WaveformView.WaveformListener;

public class AudioEditorDialog extends BottomSheetDialogFragment {
	/**
	 * When false and AppState.type is 1, onCreateDialog loads the sound itself instead of waiting
	 * on the view model; being static, it is shared by every instance of the dialog.
	 */
	public static boolean loadingStarted = false;
	/**
	 * Shared with EditorClickListener and onCancel; while it is null, playFrom only shows a toast.
	 */
	public static AudioPlayer player;
	public float density;
	public int endMarkerInset;
	public boolean endMarkerShown;
	public int focusedMarker;
	public boolean isDragging;
	public long loadStartTime;
	public int maxPosition;
	public MarkerView endMarker;
	public int endPos;
	public DelegatingHandler markerListener;
	public int markerBottomInset;
	public int markerTopInset;
	public boolean paused;
	public boolean playing;
	public int playStartMs;
	public int playEndMs;
	public int prevEndPos;
	public WaveformView waveformView;
	public UiHandler uiHandler;
	public String outputName;
	public MarkerView startMarker;
	public int startMarkerInset;
	public boolean startMarkerShown;
	public int startPos;
	public int prevStartPos;
	/**
	 * Scroll position in waveform pixels; updateDisplay moves it toward targetOffset or along the
	 * fling.
	 */
	public int scrollOffset;
	public int targetOffset;
	/**
	 * Each updateDisplay call scrolls by a thirtieth of this value and brings it 80 closer to
	 * zero.
	 */
	public int flingVelocity;
	public ProgressDialog2 progressDialog;
	public int viewWidth;
	public float zoomScale;
	/**
	 * Created with no Looper argument, so it posts to the looper of the thread that builds the
	 * fragment.
	 */
	public final Handler handler = new Handler();
	public long loadTime;
	public EditorDialogListener listener;
	public RingtoneParams ringtoneParams;
	public ThumbnailViewModel viewModel;
	public SoundFile soundFile;
	public boolean soundLoaded;
	public TextView infoText;
	public ImageView addMusicButton,playPauseButton;
	public TextView soundNameText;
	public LinearProgressIndicator progressBar;
	public LinearLayout progressLayout,mainLayout,audioSelectLayout;

	public final  androidx.emoji2.text.o_2 pollTask = new androidx.emoji2.text.o_2(this, 5);
	public String outputPath;
	public TextView progressText;
	/**
	 * Insets scale with screen density: at density 2.0 the start inset is -2 and the end, top and
	 * bottom insets are 2. A sound file goes to the waveform only when the waveform holds none
	 * yet, so calling this again after a configuration change keeps the loaded waveform.
	 */
	public final void initWaveform() {
		DisplayMetrics dm = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.density = dm.density;
		this.startMarkerInset = (int)(-1.0F * this.density);
		this.endMarkerInset = (int)(1.0F * this.density);
		this.markerTopInset = this.endMarkerInset;
		this.markerBottomInset = this.endMarkerInset;
		WaveformListener waveformListener = new share.content.DelegatingHandler(this);
		this.waveformView.setListener(waveformListener);
		this.maxPosition = 0;
		if (this.soundFile != null && this.waveformView.soundFile == null) {
			this.waveformView.setSoundFile(this.soundFile);
			this.waveformView.recomputeHeights(this.density);
			this.maxPosition = this.waveformView.maxPos();
		}

		// The same listener instance is set on both markers.
		this.markerListener = new DelegatingHandler(this, 11);
		this.startMarker.setListener(this.markerListener);
		this.startMarker.setAlpha(1.0F);
		this.startMarker.setFocusable(true);
		this.startMarker.setFocusableInTouchMode(true);
		this.startMarkerShown = true;
		this.endMarker.setListener(this.markerListener);
		this.endMarker.setAlpha(1.0F);
		this.endMarker.setFocusable(true);
		this.endMarker.setFocusableInTouchMode(true);
		this.endMarkerShown = true;
		this.updateDisplay();
	}

	/**
	 * Converts a pixel position to whole seconds, or returns 0 when the waveform is not ready. The
	 * time is first rounded to hundredths as text and then rounded to an integer: 12.347 s gives
	 * fraction 35, then "12.35", then 12. For 3.996 s the fraction rounds to 100, which carries
	 * into the seconds and gives "4.00", then 4.
	 */
	public static double roundedSeconds(AudioEditorDialog editor, int position) {
		if (editor.waveformView == null || !editor.waveformView.isInitialized()) {
			return 0.0D;
		} else {
			double time = editor.waveformView.pixelsToSeconds(position);
			int seconds = (int)time;
			int fraction = (int)((time - (double)seconds) * 100.0D + 0.5D);
			if (fraction >= 100) {
				fraction -= 100;
				seconds++;
				if (fraction < 10) {
					fraction *= 10;
				}
			}

			float value;
			String text;
			// Pads single-digit hundredths so that 5 reads ".05", not ".5".
			if (fraction < 10) {
				text = seconds + ".0" + fraction;
				value = Float.parseFloat(text);
				return (double)Math.round(value);
			} else {
				text = seconds + "." + fraction;
				value = Float.parseFloat(text);
				return (double)Math.round(value);
			}
		}
	}

	/**
	 * Picks a free file path in a media/audio/ringtones/ folder under external storage, falling
	 * back to the storage root when that folder is not a directory after mkdirs. The first
	 * candidate is the unnumbered name built by FileUtils.joinWithExtension; after that come
	 * RingtoneTemp1 through RingtoneTemp99 with the extension appended.
	 */
	public static String buildOutputPath(AudioEditorDialog editor, String extension) {
		String root = Environment.getExternalStorageDirectory().getPath();
		if (!root.endsWith("/")) {
			root = root + "/";
		}

		String subdir = "media/audio/ringtones/";
		String fullPath = FileUtils.join(root, subdir);
		File dir = new File(fullPath);
		dir.mkdirs();
		if (dir.isDirectory()) {
			root = fullPath;
		}

		String filename = "";

		int charIndex = 0;

		// Keeps only the letters and digits of the base name; every character of "RingtoneTemp"
		// passes, so the base stays "RingtoneTemp".
		for(int length = "RingtoneTemp".length(); charIndex < length; ++charIndex) {
			if (Character.isLetterOrDigit("RingtoneTemp".charAt(charIndex))) {
				filename = EnumIndexMapper.toBuilder(filename).append("RingtoneTemp".charAt(charIndex)).toString();
			}
		}

		int index = 0;

		// Probe numbered names until one cannot be opened, i.e. does not exist yet.
		while(index < 100) {
			String path;
			if (index > 0) path = root + filename + index + extension;
			else path = FileUtils.joinWithExtension(root, filename, extension);

			// Opening for reading succeeds only for an existing, readable file. Any exception
			// marks the name as free and returns it.
			try {
				RandomAccessFile f = new RandomAccessFile(new File(path), "r");
				f.close();
				++index;
			} catch (Exception e) {
				return path;
			}
		}

		// Reached only when all 100 candidate names could be opened.
		return null;
	}


	/**
	 * Pads to two digits: 0 gives "00", 7 gives "07" and 42 gives "42".
	 */
	public static String twoDigits(int value) {
		if (value == 0) {
			return "00";
		} else {
			return value / 10 == 0? "0" + value : String.valueOf(value);
		}
	}

	/**
	 * Uses the same hundredths rounding as roundedSeconds but keeps the text, for example 1.5 s
	 * gives "1.50". Returns an empty string before the waveform is ready. updateDisplay uses it
	 * for the markers' content descriptions.
	 */
	public final String formatTime(int offset) {
		if (this.waveformView != null && this.waveformView.isInitialized()) {
			double time = this.waveformView.pixelsToSeconds(offset);
			int seconds = (int)time;
			int fraction = (int)((time - (double)seconds) * 100.0D + 0.5D);
			if (fraction >= 100) {
				seconds++;
				fraction -= 100;
				if (fraction < 10) fraction *= 10;
			}

			if (fraction < 10) return seconds + ".0" + fraction;
			else  return seconds + "." + fraction;
		} else return "";
	}

	/**
	 * Pauses rather than stops, so the player keeps its position. It also resets the button icon
	 * and sets the waveform's playback position to -1. This method is synchronized with playFrom
	 * and updateDisplay on the same instance.
	 */
	public final synchronized void stopPlayback() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}

		AppContext appContext = AppContext.instance;
		Context context = DialerApplication.instance;
		Glide.with(context).load(R.drawable.ic_play_round).into(this.playPauseButton);
		this.waveformView.setPlayback(-1);
		this.playing = false;
	}

	/**
	 * Picks where playback ends from where it starts. A start before the selection plays up to
	 * startPos, a start after it plays to maxPosition, and a start inside it plays to endPos. With
	 * startPos 100 and endPos 400, position 50 ends at pixel 100. The call then toggles: a playing
	 * player is paused, otherwise it plays. The seek happens before that check, so a pausing call
	 * also moves the position.
	 */
	public final synchronized void playFrom(int position) {
		if(player == null){
			AppContext appContext = AppContext.instance;
			Toast.makeText(DialerApplication.instance, "Please select audio file",Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			this.playStartMs = this.waveformView.pixelsToMillisecs(position);
			if (position < this.startPos) {
				this.playEndMs = this.waveformView.pixelsToMillisecs(this.startPos);
			} else if (position > this.endPos) {
				this.playEndMs = this.waveformView.pixelsToMillisecs(this.maxPosition);
			} else this.playEndMs = this.waveformView.pixelsToMillisecs(this.endPos);


			player.listener = this::stopPlayback;
			player.seekTo(this.playStartMs);
			this.handler.postDelayed(pollTask, 100L);
			if (player != null && player.isPlaying()) {
				this.playing = false;
				player.pause();
				AppContext appContext = AppContext.instance;
				Context context = DialerApplication.instance;
				Glide.with(context).load(R.drawable.ic_play_round).into(this.playPauseButton);
			} else if (player != null) {
				this.playing = true;
				player.play();
				AppContext appContext = AppContext.instance;
				Context context = DialerApplication.instance;
				Glide.with(context).load(R.drawable.ic_pause_round).into(this.playPauseButton);
			}

			this.updateDisplay();
		} catch (Exception e) {
			this.playing = false;
			this.waveformView.setPlayback(-1);
			Context context = DialerApplication.instance;
			Glide.with(context).load(R.drawable.ic_play_round).into(this.playPauseButton);
			Toast.makeText(context, "Unable to play audio", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Clamps the target so the view centre stays within maxPosition and the offset is never
	 * negative. With maxPosition 1000 and viewWidth 400, an offset of 900 becomes 800. The zero
	 * check runs last, so a sound shorter than half the view gives 0. While the user drags, the
	 * call is ignored.
	 */
	public final void setTargetScroll(int offset) {
		if (!this.isDragging) {
			this.targetOffset = offset;
			if (this.targetOffset + this.viewWidth / 2 > this.maxPosition) {
				this.targetOffset = this.maxPosition - this.viewWidth / 2;
			}

			if (this.targetOffset < 0) {
				this.targetOffset = 0;
			}
		}
	}

	/**
	 * Redraws from the current state. The order matters: the playhead step can change
	 * targetOffset, and the scroll step then uses it.
	 */
	public final synchronized void updateDisplay() {
		int grav;
		int marginTop;
		int marginBottom;
		if (player != null && this.playing) {
			// Here grav holds frames, marginBottom milliseconds and marginTop pixels. At 44100 Hz,
			// 88200 frames gives 2000 ms. The scroll target then centres the playhead in the view,
			// and playback stops once playEndMs is reached.
			grav = player.playbackStart + ((AudioTrack) player.audioTrack).getPlaybackHeadPosition();
			marginBottom = (int)(1000.0D / player.sampleRate * (double)grav);
			marginTop = this.waveformView.millisecsToPixels(marginBottom);
			this.waveformView.setPlayback(marginTop);
			this.setTargetScroll(marginTop - this.viewWidth / 2);
			if (marginBottom >= this.playEndMs) {
				this.stopPlayback();
			}
		}

		int delta;
		// Apply the fling velocity, or ease the scroll offset toward the target.
		if (!this.isDragging) {
			if (this.flingVelocity != 0) {
				// A velocity of 300 scrolls 10 pixels and drops to 220. Values between -80 and 80
				// drop straight to 0. Hitting either edge zeroes the velocity. targetOffset
				// follows scrollOffset so that easing does not pull the view back.
				marginBottom = this.flingVelocity / 30;
				if (this.flingVelocity > 80) {
					this.flingVelocity -= 80;
				} else if (this.flingVelocity < -80) {
					this.flingVelocity += 80;
				} else this.flingVelocity = 0;

				this.scrollOffset += marginBottom;
				if (this.scrollOffset + this.viewWidth / 2 > this.maxPosition) {
					this.scrollOffset = this.maxPosition - this.viewWidth / 2;
					this.flingVelocity = 0;
				}

				if (this.scrollOffset < 0) {
					this.scrollOffset = 0;
					this.flingVelocity = 0;
				}

				this.targetOffset = this.scrollOffset;
			} else {
				// Moves a tenth of the remaining distance, and at least one pixel: a gap of 55
				// moves 5, a gap of 7 moves 1, and a gap of -25 moves -2.
				marginBottom = this.targetOffset - this.scrollOffset;
				delta = marginBottom > 10? marginBottom / 10 : (marginBottom > 0? 1 : (marginBottom < -10? marginBottom / 10 : (marginBottom < 0? -1 : 0)));
				this.scrollOffset += delta;
			}
		}

		this.waveformView.selectionStart = this.startPos;
		this.waveformView.selectionEnd = this.endPos;
		this.waveformView.scrollOffset = this.scrollOffset;
		this.waveformView.invalidate();
		AppContext appContext = AppContext.instance;
		CharSequence startLabel = DialerApplication.instance.getResources().getText(R.string.start_marker);
		this.startMarker.setContentDescription(startLabel + " " + this.formatTime(this.startPos));

		CharSequence endLabel = DialerApplication.instance.getResources().getText(R.string.end_marker);
		this.endMarker.setContentDescription(endLabel + " " + this.formatTime(this.endPos));
		// When the start marker lies fully left of the view, it is made transparent and pinned at
		// margin 0. The flag only turns false here; showing the marker again is left to the
		// AlphaFadeRunnable posted on uiHandler.
		int marginLeft = this.startPos - this.scrollOffset - this.startMarkerInset;
		if (this.startMarker.getWidth() + marginLeft < 0) {
			if (this.startMarkerShown) {
				this.startMarker.setAlpha(0.0F);
				this.startMarkerShown = false;
			}

			marginLeft = 0;
		} else if (!this.startMarkerShown) {
			uiHandler.postDelayed(new AlphaFadeRunnable(this, 0), 0L);
		}

		// The end marker's right edge sits at endPos, so its width is subtracted from the left
		// margin.
		grav = this.endPos - this.scrollOffset - this.endMarker.getWidth() + this.endMarkerInset;
		if (this.endMarker.getWidth() + grav < 0) {
			if (this.endMarkerShown) {
				this.endMarker.setAlpha(0.0F);
				this.endMarkerShown = false;
			}

			delta = 0;
		} else {
			if (!this.endMarkerShown) {
				uiHandler.postDelayed(new AlphaFadeRunnable(this, 1), 0L);
			}

			delta = grav;
		}

		// The start marker is centred vertically in the waveform, and the end marker sits
		// markerBottomInset above its bottom. Both use the start marker's width and height for
		// their negative margins. -2 is WRAP_CONTENT.
		marginTop = (this.waveformView.getMeasuredHeight() - this.startMarker.getHeight()) / 2;
		marginBottom = -(this.waveformView.getMeasuredHeight() - this.startMarker.getHeight());
		int marginRight = -this.startMarker.getWidth();
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(-2, -2);
		params1.setMargins(marginLeft, marginTop, marginRight, marginBottom);
		this.startMarker.setLayoutParams(params1);
		marginBottom = this.waveformView.getMeasuredHeight() - this.endMarker.getHeight() - this.markerBottomInset;
		marginRight = -this.startMarker.getWidth();
		marginTop = -this.startMarker.getHeight();
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-2, -2);
		params2.setMargins(delta, marginBottom, marginRight, marginTop);
		this.endMarker.setLayoutParams(params2);
	}

	/**
	 * The host activity must implement EditorDialogListener; otherwise attaching throws a
	 * ClassCastException that names the context.
	 */
	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);

		try {
			this.listener = (EditorDialogListener)context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString() + " must implement OnCompleteListener");
		}
	}

	/**
	 * Tears down playback only when no audio path is set. It stops the player, releases its
	 * AudioTrack, and stops, releases and clears the preview MediaPlayer.
	 */
	@Override
	public final void onCancel(DialogInterface dialogInterface) {

		if (VideoRecordActivity.audioPath == null) {
			AudioPlayer player = AudioEditorDialog.player;
			if (player != null) {
				player.stop();
				((AudioTrack) player.audioTrack).release();
				MediaPlayer previewPlayer = VideoRecordActivity.previewPlayer;
				if (previewPlayer != null) {
					previewPlayer.stop();
					VideoRecordActivity.previewPlayer.release();
					VideoRecordActivity.previewPlayer = null;
				}

				AppContext appContext = AppContext.instance;
				Context context = DialerApplication.instance;
				if (context != null) {
					Glide.with(context).load(R.drawable.ic_play_round).into(this.playPauseButton);
				}
			}
		}

		super.onCancel(dialogInterface);
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		// The zoom level is read before initWaveform runs, and a task posted 500 ms later receives
		// it.
		int zoomLevel = this.waveformView.getZoomLevel();
		super.onConfigurationChanged(newConfig);
		this.initWaveform();
		uiHandler.postDelayed(new androidx.emoji2.text.j_2(this, zoomLevel, 7), 500L);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		FragmentActivity activity = this.getActivity();
		// The view model is scoped to the activity, so it is shared with other fragments of the
		// same activity; EditorClickListener publishes RingtoneParams through it.
		this.viewModel = (ThumbnailViewModel)(new ViewModelProvider(activity)).get(ThumbnailViewModel.class);

	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		BottomSheetDialog dialog = (BottomSheetDialog)super.onCreateDialog(savedInstanceState);
		View view = View.inflate(this.getContext(), R.layout.audio_video_muxer_dialog, null);
		this.uiHandler = new UiHandler(this);
		CardView card_del = (CardView) view.findViewById(R.id.card_del);
		progressLayout = view.findViewById(R.id.rlt_progress);

		progressBar = view.findViewById(R.id.progressBar);
		progressText = view.findViewById(R.id.txtProgress);
		soundNameText = view.findViewById(R.id.txt_sound_name);
		mainLayout = view.findViewById(R.id.llMain);
		audioSelectLayout = view.findViewById(R.id.ll_audio_select);

		addMusicButton = (ImageView) view.findViewById(R.id.img_add_music);
		playPauseButton = (ImageView) view.findViewById(R.id.img_play_pause);
		ImageView deleteButton = (ImageView) view.findViewById(R.id.img_del);
		ImageView doneButton = (ImageView) view.findViewById(R.id.img_done);
		this.infoText = view.findViewById(R.id.info);
		// All views must be bound before initWaveform runs, because it uses the waveform and both
		// markers.
		this.waveformView =  view.findViewById(R.id.audioWaveform);
		this.startMarker =  view.findViewById(R.id.startmarker);
		this.endMarker =  view.findViewById(R.id.endmarker);

		// Direct-load path: the progress layout stays visible and the controls stay hidden until
		// the background task finishes. Otherwise the dialog waits for values from the view
		// model's live data.
		if(loadingStarted == false && AppState.type == 1){
			this.waveformView.setVisibility(View.VISIBLE);
			this.loadTime =   TimeUtils.currentTimeMillis();
			soundLoaded = true;
			progressLayout.setVisibility(View.VISIBLE);

			mainLayout.setVisibility(View.GONE);
			audioSelectLayout.setVisibility(View.GONE);
			addMusicButton.setVisibility(View.GONE);
			soundNameText.setText(AppState.title);

			IntCallback callback = new IntCallback(this,9);
			new BackgroundTask(this, callback, 3).start();
			if(AppState.path != null)   AppState.path.split("/");
		}
		else {
			this.viewModel.getLiveData().observe(this, new LiveDataObserver(this,3));
		}


		// One listener class serves all four buttons, picking its action by mode.
		addMusicButton.setOnClickListener(new EditorClickListener(this,0));
		playPauseButton.setOnClickListener(new EditorClickListener(this,1));
		deleteButton.setOnClickListener(new EditorClickListener(this,2));
		doneButton.setOnClickListener(new EditorClickListener(this,3));

		initWaveform();

		dialog.setContentView(view);
		BottomSheetBehavior.from((View) view.getParent());
		// Touches outside the sheet do not cancel it.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		this.listener = null;
	}

	/**
	 * Pauses playback whenever the fragment pauses.
	 */
	@Override
	public final void onPause() {
		super.onPause();
		AppContext appContext = AppContext.instance;
		Context context = DialerApplication.instance;

		Object keyguardService = context.getSystemService("keyguard");
		((KeyguardManager)keyguardService).inKeyguardRestrictedInputMode();
		this.stopPlayback();
	}
}
