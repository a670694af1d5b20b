/*
 * Click handler that toggles ActVideoTrimmer playback; mode 0 and every other mode both call
 * togglePlayback, so mode makes no difference to the result.
 */
package app.trimmer;

import android.view.View;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.TrimView.ui.ActVideoTrimmer;

public final class TrimmerActionListener  implements View.OnClickListener {
	public final int mode;
	public final ActVideoTrimmer trimmer;

	public TrimmerActionListener(ActVideoTrimmer trimmer,int mode) {
		this.mode = mode;
		this.trimmer = trimmer;
	}

	@Override
	public final void onClick(View view) {
		int mode = this.mode;
		ActVideoTrimmer activity = this.trimmer;
		switch (mode) {
			case 0:
				activity.togglePlayback();
				return;
			default:
				activity.togglePlayback();
				return;
		}
	}
}
