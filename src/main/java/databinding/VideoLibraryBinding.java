package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the alarm video library screen (ViewAllAlarmVideos): the toolbar over the
 * frameVideoLibrary container that holds the list fragment.
 */
public final class VideoLibraryBinding {
    public final ConstraintLayout root;
    public final Toolbar toolbar;

    public VideoLibraryBinding(ConstraintLayout root, Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    public static VideoLibraryBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.activity_view_all_alarm_videos, null, false));
    }

    /** Throws NullPointerException naming the first id the view lacks, as generated bindings do. */
    public static VideoLibraryBinding bind(View rootView) {
        Toolbar toolbar = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.toolbar)));
        }
        return new VideoLibraryBinding((ConstraintLayout) rootView, toolbar);
    }
}
