/*
 * Callback that receives the number chosen in the snooze bottom sheet.
 */
package app.ui;

public interface SnoozeListener {
    void onSnoozeSelected(Integer num);
}
