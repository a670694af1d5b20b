package app.inject;

/** Supplies the app's configuration on request. */
public interface ConfigHolder {
    Object get();
}
