package androidx.emoji2.text;

import androidx.core.content.res.ResourcesCompat;

import app.ringtone.editor.AudioEditorDialog;
import app.ringtone.editor.AudioTrimDialog;

/**
 * A step posted with a value, picked by kind. 6 and 7: after a configuration change the trim
 * sheet's waveform gets its zoom level back (AudioTrimDialog / AudioEditorDialog). 5: a font
 * request failed with the given status.
 */
public final class j_2 implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public j_2(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                ((ResourcesCompat.FontCallback) target).onFontRetrievalFailed(value);
                return;
            case 6: {
                AudioTrimDialog dialog = (AudioTrimDialog) target;
                dialog.waveformView.setZoomLevel(value);
                dialog.updateMarkers();
                return;
            }
            default: {
                AudioEditorDialog dialog = (AudioEditorDialog) target;
                dialog.waveformView.setZoomLevel(value);
                dialog.updateDisplay();
            }
        }
    }
}
