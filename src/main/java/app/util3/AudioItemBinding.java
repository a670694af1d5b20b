package app.util3;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of the campaign details screen (CampaignsDetailsActivity): its progress bar and the pager
 * of the campaign's creatives (thirdView).
 */
public final class AudioItemBinding {
    public final View root;
    public final ProgressBar progressBar;
    public final ViewPager2 thirdView;

    public AudioItemBinding(View root, ProgressBar progressBar, ViewPager2 thirdView) {
        this.root = root;
        this.progressBar = progressBar;
        this.thirdView = thirdView;
    }
}
