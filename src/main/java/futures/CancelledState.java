package futures;

/** The state of a future that was cancelled; interrupted tells whether its task could be interrupted. */
public final class CancelledState {
    public final boolean interrupted;

    public CancelledState(boolean interrupted) {
        this.interrupted = interrupted;
    }
}
