package app.ringtone.editor;

import android.view.View;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.EditorScreen;

/**
 * The speed sheet's buttons. kind 0 (undo) puts the editor back to normal speed and selects the
 * "1.0" entry; any other kind (close) dismisses the sheet.
 */
public final class SpeedClickListener implements View.OnClickListener {
    public final SpeedDialogFragment sheet;
    public final int kind;

    public SpeedClickListener(SpeedDialogFragment sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 0) {
            sheet.dismiss();
            return;
        }
        if (sheet.speedAdapter != null) {
            sheet.speedAdapter.selectedIndex = 3;
            sheet.speedAdapter.notifyDataSetChanged();
        }
        if (sheet.host != null) {
            sheet.host.screen.playbackSpeed = 1.0f;
        }
        if (EditorScreen.movieView != null) {
            EditorScreen.movieView.setPlaybackSpeed(1.0f);
        }
        EditorScreen.setAudioSpeed(1.0f);
    }
}
