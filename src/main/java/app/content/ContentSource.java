package app.content;

/** A source of list content that tells its observers when its content has changed. */
public interface ContentSource {
    void notifyChanged();
}
