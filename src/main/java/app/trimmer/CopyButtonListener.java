/*
 * Click handler for ActVideoTrimmerCopy: mode 0 acts as back navigation, and any other mode starts
 * processAndSaveTrimmedVideo, at most once per 800 ms tracked through the activity's
 * lastClickTime.
 */
package app.trimmer;

import android.os.SystemClock;
import android.view.View;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.ui.ActVideoTrimmerCopy;

public final class CopyButtonListener implements View.OnClickListener {
	public final int mode;
	public final ActVideoTrimmerCopy copy;

	public CopyButtonListener(ActVideoTrimmerCopy trimmer, int mode) {
		this.mode = mode;
		this.copy = trimmer;
	}

	@Override
	public final void onClick(View view) {
		int mode = this.mode;
		ActVideoTrimmerCopy copy = this.copy;
		switch (mode) {
			case 0:
				copy.onBackPressed();
				return;
			default:
				// Ignore repeated taps within 800 ms
				long now = SystemClock.elapsedRealtime();
				// Taps less than 800 ms after the last accepted one do nothing; the time is stored
				// only when a save starts.
				if (now - copy.lastClickTime >= 800) {
					copy.lastClickTime = SystemClock.elapsedRealtime();
					copy.processAndSaveTrimmedVideo();
					return;
				}
				return;
		}
	}
}
