/*
 * Callback a ToolbarView click handler invokes for its retry action.
 */
package app.gallery;

public interface RetryActionCallback {
    void onRetry();
}
