/*
 * Click handler for ActVideoTrimmer: mode 0 goes back through onBackPressed, and any other mode
 * calls saveTrimmedVideo, at most once per 800 ms measured against the activity's lastClickTime.
 */
package app.trimmer;

import android.os.SystemClock;
import android.view.View;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.ui.ActVideoTrimmer;

public final class TrimmerButtonListener implements View.OnClickListener {
	public final int mode;
	public final ActVideoTrimmer trimmer;

	public TrimmerButtonListener(ActVideoTrimmer trimmer, int mode) {
		this.mode = mode;
		this.trimmer = trimmer;
	}

	@Override
	public final void onClick(View view) {
		int mode = this.mode;
		ActVideoTrimmer activity = this.trimmer;
		switch (mode) {
			case 0:
				activity.onBackPressed();
				return;
			default:
				// Ignore repeated taps within 800 ms
				long now = SystemClock.elapsedRealtime();
				// Rejected taps leave lastClickTime as it is, so the window counts from the last
				// accepted save.
				if (now - activity.lastClickTime >= 800) {
					activity.lastClickTime = SystemClock.elapsedRealtime();
					activity.saveTrimmedVideo();
					return;
				}
				return;
		}
	}
}
