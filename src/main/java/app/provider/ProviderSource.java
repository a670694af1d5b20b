package app.provider;

/** Provides one object (a dependency) on request. */
public interface ProviderSource {
    Object provide();
}
