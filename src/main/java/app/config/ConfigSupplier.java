package app.config;

/** The app's configuration, as handed out by the application's config holder. */
public interface ConfigSupplier {
}
