package ar;

/** The default value app.incall.presenter.CallHandler.createDefault gives for an empty state, by kind. */
public final class EmptyStateDefaults {
    public final int kind;

    public EmptyStateDefaults(int kind) {
        this.kind = kind;
    }
}
