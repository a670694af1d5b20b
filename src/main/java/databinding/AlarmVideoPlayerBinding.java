package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import databinding.AlarmSheetBinding;

/**
 * Views of the video alarm / video player screen (videoAlarmPlayerActivity, videoPlayerActivity): the
 * video pager and the bottom sheet (content).
 */
public final class AlarmVideoPlayerBinding {
    public final CoordinatorLayout root;
    public final ViewPager2 viewPager;
    public final AlarmSheetBinding content;

    public AlarmVideoPlayerBinding(CoordinatorLayout root, ViewPager2 viewPager, AlarmSheetBinding content) {
        this.root = root;
        this.viewPager = viewPager;
        this.content = content;
    }

    public static AlarmVideoPlayerBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.activity_video_alarm_player, null, false);
        ViewPager2 viewPager = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.viewPager);
        View sheet = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.alarmSheet);
        if (viewPager == null || sheet == null) {
            int id = viewPager == null ? com.aldevan.solsavel.ringtone.R.id.viewPager : com.aldevan.solsavel.ringtone.R.id.alarmSheet;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new AlarmVideoPlayerBinding((CoordinatorLayout) rootView, viewPager, AlarmSheetBinding.bind(sheet));
    }
}
