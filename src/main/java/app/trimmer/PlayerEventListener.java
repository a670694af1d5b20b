/*
 * Receives ExoPlayer events for one of two trimming screens, picked by mode: mode 0 drives
 * ActVideoTrimmer, and any other mode drives VideoTrimmerView. Only play-when-ready and
 * playback-state changes do work; every other callback returns without effect in both modes. On
 * the first ready state in VideoTrimmerView mode it builds the range seek bar, works out the
 * thumbnail count and scale, then starts frame extraction once. target is cast to the screen type
 * for its mode, so a mismatched pair throws ClassCastException.
 */
package app.trimmer;

import android.content.Context;
import android.net.Uri;
import android.view.KeyEvent;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.ui.ActVideoTrimmer;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.utils.VideoTrimmerView;
import com.google.android.exoplayer2.metadata.Metadata;

import app.media.parse.TaggedDelegate;
import app.widget.RangeSeekBarView;
import app.widget.ThumbSpacingDecoration;

import ui.dialog.DialogSupport;
import ui.dialog.FrameExtractor;
import ui.dialog.ThumbnailSizes;

import java.util.List;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player.Events;
import com.google.android.exoplayer2.Player.Commands;
import com.google.android.exoplayer2.Player.Listener;
import com.google.android.exoplayer2.Player.PositionInfo;

import com.google.android.exoplayer2.video.VideoSize;

public final class PlayerEventListener implements Listener {
	public final int mode;
	/**
	 * Typed as KeyEvent.Callback so one field can hold either screen; each handler does the cast.
	 */
	public final KeyEvent.Callback target;

	public PlayerEventListener(KeyEvent.Callback trimmer, int mode) {
		this.mode = mode;
		this.target = trimmer;
	}

	@Override
	public void onRenderedFirstFrame() {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onSkipSilenceEnabledChanged(boolean value) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onCues(List items) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onDeviceVolumeChanged(int value, boolean flag) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onPlayerError(PlaybackException error) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onAvailableCommandsChanged(Commands commands) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onTracksChanged(Tracks tracks) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onPlayerErrorChanged(PlaybackException error) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onSurfaceSizeChanged(int width, int height) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onIsPlayingChanged(boolean value) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onAudioSessionIdChanged(int value) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onPositionDiscontinuity(PositionInfo oldPosition, PositionInfo newPosition, int reason) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onPlaybackParametersChanged(PlaybackParameters parameters) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onVideoSizeChanged(VideoSize videoSize) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onShuffleModeEnabledChanged(boolean value) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onAudioAttributesChanged(com.google.android.exoplayer2.audio.AudioAttributes audioAttributes) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onPlayWhenReadyChanged(boolean playing, int reason) {
		switch (this.mode) {
			case 0:
				((ActVideoTrimmer) this.target).playButton.setVisibility(playing ? 8 : 0);
				return;
			default:
				return;
		}
	}

	@Override
	public void onVolumeChanged(float value) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onPlaybackStateChanged(int state) {
		int mode = this.mode;
		KeyEvent.Callback callback = this.target;
		switch (mode) {
			case 0:
				ActVideoTrimmer trimmer = (ActVideoTrimmer) callback;
				// 3 is Player.STATE_READY and 4 is STATE_ENDED; buffering and idle states fall
				// through with no change.
				if (state != 3) {
					if (state == 4) {
						// At the end the ended flag is set and playWhenReady is cleared, so
						// playback stays stopped.
						trimmer.playButton.setVisibility(0);
						trimmer.videoEnded = true;
						trimmer.player.setPlayWhenReady(false);
						return;
					}
					return;
				}
				trimmer.videoEnded = false;
				// Each ready state starts the progress updater again by running it directly on the
				// calling thread.
				trimmer.progressUpdater.run();
				return;
			default:
				VideoTrimmerView videoTrimmerView = (VideoTrimmerView) callback;
				if (state != 3) {
					if (state == 4) {
						// In this mode the end of the video goes to resetToStart; no thumbnail or
						// range state changes here.
						VideoTrimmerView.resetToStart(videoTrimmerView);
						return;
					}
					return;
				}
				// Every ready state refreshes seekState with the duration in ms, narrowed to int;
				// the setup below runs only while eventListener is still null, so once per view.
				videoTrimmerView.seekState = (int) videoTrimmerView.player.getDuration();
				if (videoTrimmerView.eventListener == null) {
					videoTrimmerView.startPosition = 0;
					// Up to one minute is selectable at once, ten thumbnails per minute
					if (((long) videoTrimmerView.seekState) <= 60000) {
						videoTrimmerView.rightHandle = 10;
						videoTrimmerView.endPosition = (long) videoTrimmerView.seekState;
					} else {
						// Longer videos get ten thumbnails per minute with the selection capped at
						// the first minute, e.g. 150000 ms gives 150000 / 60000 * 10 = 25
						// thumbnails and an end of 60000.
						videoTrimmerView.rightHandle = (int) (((((float) videoTrimmerView.seekState) * 1.0f) / 60000.0f) * 10.0f);
						videoTrimmerView.endPosition = 60000;
					}
					videoTrimmerView.framesRecyclerView.addItemDecoration(new ThumbSpacingDecoration(ThumbnailSizes.padding, videoTrimmerView.rightHandle));
					videoTrimmerView.eventListener = new RangeSeekBarView(videoTrimmerView.context, videoTrimmerView.startPosition, videoTrimmerView.endPosition);
					videoTrimmerView.eventListener.setSelectedMinValue(videoTrimmerView.startPosition);
					videoTrimmerView.eventListener.setSelectedMaxValue(videoTrimmerView.endPosition);
					RangeSeekBarView rangeSeekBar = videoTrimmerView.eventListener;
					long start = videoTrimmerView.startPosition;
					long end = videoTrimmerView.endPosition;
					// The bar also keeps whole seconds, truncated, e.g. 60000 ms becomes 60.
					rangeSeekBar.startSeconds = start / 1000;
					rangeSeekBar.endSeconds = end / 1000;
					rangeSeekBar.setMinShootTime(5000);
					videoTrimmerView.eventListener.setNotifyWhileDragging(true);
					// Drag updates go to seekRunnable while dragging, not only on release.
					videoTrimmerView.eventListener.setOnRangeSeekBarChangeListener(videoTrimmerView.seekRunnable);
					videoTrimmerView.seekBarLayout.addView(videoTrimmerView.eventListener);
					// handleOffset spreads the time beyond the first minute over the extra
					// thumbnails, e.g. 25 thumbnails from 150000 ms give (150000 - 60000) / 15 =
					// 6000 ms each; ten or fewer thumbnails leave it at 0, which also avoids
					// dividing by zero.
					int extraThumbs = videoTrimmerView.rightHandle - 10;
					if (extraThumbs > 0) {
						videoTrimmerView.handleOffset = (float) (videoTrimmerView.seekState - 60000L) / extraThumbs;
					} else {
						videoTrimmerView.handleOffset = 0.0f;
					}
					// pixelsPerMs maps the selected span onto frameSize pixels, e.g. 600 px over
					// 60000 ms is 0.01 px per ms.
					videoTrimmerView.pixelsPerMs = (1.0f * ((float) videoTrimmerView.frameSize)) / ((float) (videoTrimmerView.endPosition - videoTrimmerView.startPosition));
				}
				if (!videoTrimmerView.wasPlaying) {
					// Load the thumbnails only once
					videoTrimmerView.wasPlaying = true;
					Context context = videoTrimmerView.context;
					Uri uri = videoTrimmerView.videoUri;
					int thumbCount = videoTrimmerView.rightHandle;
					int duration = videoTrimmerView.seekState;
					TaggedDelegate frameCallback = new TaggedDelegate(videoTrimmerView, 10);
					// FrameExtractor gets the duration and the thumbnail count rightHandle and
					// reports through a TaggedDelegate bound to this view; DialogSupport.execute
					// runs it.
					DialogSupport.execute(new FrameExtractor(context, uri, (long) duration, thumbCount, frameCallback));
					return;
				}
				return;
		}
	}

	@Override
	public void onIsLoadingChanged(boolean value) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onMetadata(Metadata metadata) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onMediaItemTransition(MediaItem mediaItem, int reason) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onRepeatModeChanged(int value) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onEvents(com.google.android.exoplayer2.Player player, Events events) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onPlaybackSuppressionReasonChanged(int value) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

	@Override
	public void onCues(com.google.android.exoplayer2.text.CueGroup cueGroup) {
		switch (this.mode) {
			case 0:
				return;
			default:
				return;
		}
	}

}
