/*
 * A Runnable that shows the static VideoRecordActivity.filterButton when visible is true, and
 * otherwise sets it GONE so it also gives up its layout space.
 */
package app.editor.events;

import android.view.View;

public final class VisibilityRunnable implements Runnable {
    public final boolean visible;

    public VisibilityRunnable(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final void run() {
        if (this.visible) {
            VideoRecordActivity.filterButton.setVisibility(View.VISIBLE);
        } else {
            VideoRecordActivity.filterButton.setVisibility(View.GONE);
        }
    }
}
