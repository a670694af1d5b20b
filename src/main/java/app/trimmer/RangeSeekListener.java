/*
 * Connects ActVideoTrimmer's seek bars to its player. Progress changes seek within the chosen
 * range or snap the bar back to its edges, and range changes store the new bounds, seek to a moved
 * start and refresh the time labels.
 */
package app.trimmer;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.ui.ActVideoTrimmer;
import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.widget.crystalrangeseekbar.widgets.CrystalSeekbar;

import app.seekbar.RangeChangeListener;
import app.seekbar.SeekbarChangeListener;
import app.seekbar.SeekbarFinalValueListener;
import app.util.TimeFormatter;

public final class RangeSeekListener implements SeekbarChangeListener, RangeChangeListener, SeekbarFinalValueListener {

	public final ActVideoTrimmer trimmer;

	public RangeSeekListener(ActVideoTrimmer trimmerActivity) {
		this.trimmer = trimmerActivity;
	}

	@Override
	public void onValueChanged(Number value) {
		ActVideoTrimmer activity = this.trimmer;
		// The value must be a Long in ms or the cast throws; a value exactly equal to start or end
		// hits no branch and changes nothing.
		long currentMs = ((Long) value).longValue();
		long end = activity.endPosition;
		if (currentMs < end && currentMs > activity.startPosition) {
			activity.seekTo(currentMs);
		} else if (currentMs > end) {
			// Keep the progress seekbar inside the selected range
			CrystalSeekbar seekbar = activity.seekbar;
			seekbar.minStartValue = seekbar.position = (int) end;
			seekbar.apply();
		} else {
			long start = activity.startPosition;
			// Below the start the bar snaps to start, and the player seeks there only while
			// playWhenReady is set.
			if (currentMs < start) {
				CrystalSeekbar seekbar = activity.seekbar;
				seekbar.minStartValue = seekbar.position = (int) start;
				seekbar.apply();
				if (activity.player.getPlayWhenReady()) {
					activity.seekTo(activity.startPosition);
				}
			}
		}
	}

	@Override
	public void onRangeChanged(Number startMs, Number endMs) {
		ActVideoTrimmer activity = this.trimmer;
		long startLong = ((Long) startMs).longValue();
		long endLong = ((Long) endMs).longValue();
		// Only a moved start seeks; when seekbarShown is false the progress bar is made invisible
		// (4 is View.INVISIBLE).
		if (activity.startPosition != startLong) {
			activity.seekTo(startLong);
			if (!activity.seekbarShown) {
				activity.seekbar.setVisibility(4);
			}
		}
		activity.startPosition = startLong;
		activity.endPosition = endLong;
		activity.startTimeText.setText(TimeFormatter.formatTime(startLong));
		activity.endTimeText.setText(TimeFormatter.formatTime(endLong));
	}

}
