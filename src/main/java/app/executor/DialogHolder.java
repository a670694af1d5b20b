package app.executor;

/**
 * Hands the dialog an animation belongs to over to the animation's listener.
 */
public final class DialogHolder {
    public final Object target;

    public DialogHolder(Object target) {
        this.target = target;
    }
}
