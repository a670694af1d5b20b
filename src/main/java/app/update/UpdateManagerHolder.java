package app.update;

/** Holds the in-app update manager handed out by a provider. */
public final class UpdateManagerHolder {
    public final Object manager;

    public UpdateManagerHolder(Object manager) {
        this.manager = manager;
    }
}
