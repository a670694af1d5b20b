package model;

/** The context and the uri a deferred task works on. */
public final class ArgHolder {
    public final Object context;
    public final Object uri;

    public ArgHolder(Object context, Object uri) {
        this.context = context;
        this.uri = uri;
    }
}
