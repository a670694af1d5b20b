package app.holder2;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of one category row of the video library (template_video_sectioned, bound by hand in
 * app.videolist.VideoSectionAdapter): the row (primary) and its CategoriesSectionedView
 * (sectionedView, secondary).
 */
public final class SectionedVideoBinding {
    public final ConstraintLayout primary;
    public final View secondary;

    public SectionedVideoBinding(ConstraintLayout primary, View secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
