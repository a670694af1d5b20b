package app.holder2;

import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the video picker sheet (content_scrolling, bound by hand in
 * app.ringtone.editor.VideoPickerSheet): the sheet, its tabs (tabLayoutPicker, primary) and their
 * pager (vpPicker, secondary).
 */
public final class VideoPickerBinding {
    public final LinearLayout root;
    public final TabLayout primary;
    public final ViewPager secondary;

    public VideoPickerBinding(LinearLayout root, TabLayout primary, ViewPager secondary) {
        this.root = root;
        this.primary = primary;
        this.secondary = secondary;
    }
}
