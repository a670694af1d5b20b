package ar;

/** The default value app.incall.presenter.CallHandler.createDefault gives for an empty state, by kind. */
public final class d_2 {
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }
}
