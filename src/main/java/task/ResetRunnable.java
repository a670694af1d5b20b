package task;

import app.core.ServiceHelper;
import app.segment.Segment;

/**
 * The reset that a segment playback session (app.core.ServiceHelper, kind 18) posts on its handler
 * after letting go of the segment's listener. Kind 1 is the only kind: the segment releases what it
 * holds there, on the handler's thread.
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
        ((Segment) ((ServiceHelper) target).primary).release();
    }
}
