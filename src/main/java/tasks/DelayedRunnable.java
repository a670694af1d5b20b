package tasks;

import app.media3.DelegatingHandler;
import app.ringtone.editor.AudioEditorDialog;

/** A delayed step of a waveform editor; kind 9 redraws the AudioEditorDialog after a marker tap. */
public final class DelayedRunnable implements Runnable {
    public final DelegatingHandler handler;
    public final int kind;

    public DelayedRunnable(DelegatingHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            ((AudioEditorDialog) handler.delegate).updateDisplay();
        }
    }
}
