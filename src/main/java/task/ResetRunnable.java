package task;

/**
 * The reset that a segment playback session (app.core.ServiceHelper, kind 18) posts on its handler
 * after letting go of the segment's listener. Kind 1 is the only kind; what it resets is not known
 * from any caller, so running it fails with a message saying so.
 */
public final class ResetRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ResetRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("ResetRunnable kind " + kind + " on " + target + ": not written");
    }
}
