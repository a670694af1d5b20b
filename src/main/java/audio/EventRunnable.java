package audio;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

/** Hands an audio renderer event to its dispatcher's listener; kind 6 is an audio sink error. */
public final class EventRunnable implements Runnable {
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception error;
    public final int kind;

    public EventRunnable(AudioRendererEventListener.EventDispatcher dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 6) {
            dispatcher.audioSinkError(error);
        }
    }
}
