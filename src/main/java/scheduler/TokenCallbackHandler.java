package scheduler;

/** Stops the work a token stands for, through the launcher that started it. */
public final class TokenCallbackHandler {
    public final Object launcher;

    public TokenCallbackHandler(Object launcher) {
        this.launcher = launcher;
    }
}
