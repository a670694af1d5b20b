package j;

import android.view.LayoutInflater;
import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import j.PlayerSheetBinding;

/**
 * Views of the video player screen (NewVideoPlayerActivity): its root, the video pager and the bottom
 * sheet (first).
 */
public final class AlarmVideoPlayerBinding {
    public final CoordinatorLayout root;
    public final PlayerSheetBinding first;
    public final ViewPager2 viewPager;

    public AlarmVideoPlayerBinding(CoordinatorLayout root, PlayerSheetBinding first, ViewPager2 viewPager) {
        this.root = root;
        this.first = first;
        this.viewPager = viewPager;
    }

    public static AlarmVideoPlayerBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.activity_new_video_player, null, false);
        View sheet = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.playerSheet);
        if (sheet == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.playerSheet)));
        }
        ViewPager2 viewPager = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.viewPager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.viewPager)));
        }
        return new AlarmVideoPlayerBinding((CoordinatorLayout) rootView, PlayerSheetBinding.bind(sheet), viewPager);
    }
}
