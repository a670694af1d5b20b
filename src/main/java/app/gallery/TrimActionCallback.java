/*
 * Callback a ToolbarView click handler invokes for action code 1.
 */
package app.gallery;

public interface TrimActionCallback {
    void onTrigger();
}
