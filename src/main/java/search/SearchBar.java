package search;

import android.view.View;

/**
 * The floating dialpad button under the search box: it shows again, scaled in, when search gives
 * the keyboard back.
 */
public final class SearchBar {
    public final View fabView;

    public SearchBar(View fabView) {
        this.fabView = fabView;
    }

    /** Shows the button again; without animation it appears at full size at once. */
    public void refresh(boolean animate) {
        fabView.setVisibility(View.VISIBLE);
        if (!animate) {
            fabView.setScaleX(1f);
            fabView.setScaleY(1f);
        }
    }

    /** Grows the button from nothing to full size over the given milliseconds. */
    public void scaleIn(int durationMs) {
        fabView.setScaleX(0f);
        fabView.setScaleY(0f);
        fabView.animate().scaleX(1f).scaleY(1f).setDuration(durationMs).start();
    }
}
