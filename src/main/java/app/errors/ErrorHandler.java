package app.errors;

/** Told when a piece of work has finished. */
public interface ErrorHandler {
    void onDone();
}
