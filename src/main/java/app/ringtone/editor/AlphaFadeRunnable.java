/*
 * Runnable that makes one marker of its AudioEditorDialog fully opaque and records it as shown;
 * mode 0 selects the start marker.
 */
package app.ringtone.editor;

public final class AlphaFadeRunnable implements Runnable {
    public final AudioEditorDialog owner;
    public final int mode;

    public AlphaFadeRunnable(AudioEditorDialog audioEditorDialog, int mode) {
        this.mode = mode;
        this.owner = audioEditorDialog;
    }

    @Override
    public void run() {
        AudioEditorDialog audioEditorDialog = this.owner;
        switch (mode) {
            case 0:
                audioEditorDialog.startMarkerShown = true;
                audioEditorDialog.startMarker.setAlpha(1.0f);
                return;
            // Every mode other than 0 selects the end marker.
            default:
                audioEditorDialog.endMarkerShown = true;
                audioEditorDialog.endMarker.setAlpha(1.0f);
                return;
        }
    }
}
