package app.util3;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Views of the campaign details screen (CampaignsDetailsActivity): its progress bar.
 * Only the views the callers use so far; the screen's host is not written yet.
 */
public final class AudioItemBinding {
    public final View root;
    public final ProgressBar progressBar;

    public AudioItemBinding(View root, ProgressBar progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }
}
