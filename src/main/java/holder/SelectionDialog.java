package holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;

/**
 * Views of the ringing video alarm screen (VideoAlarmActivity, layout activity_video_alarm): the
 * alarm's video, its title and description, and the snooze/dismiss carousel.
 */
public final class SelectionDialog {
    public final RelativeLayout root;
    public final VideoView videoView;
    public final TextView txtAlarmVideoTitle;
    public final TextView txtAlarmVideoDescrp;
    public final CarouselRecyclerview carousel;

    public SelectionDialog(RelativeLayout root, VideoView videoView, TextView txtAlarmVideoTitle,
            TextView txtAlarmVideoDescrp, CarouselRecyclerview carousel) {
        this.root = root;
        this.videoView = videoView;
        this.txtAlarmVideoTitle = txtAlarmVideoTitle;
        this.txtAlarmVideoDescrp = txtAlarmVideoDescrp;
        this.carousel = carousel;
    }

    public static SelectionDialog inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.activity_video_alarm, null, false);
        return new SelectionDialog((RelativeLayout) rootView,
                rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.videoView),
                rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.txtAlarmVideoTitle),
                rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.txtAlarmVideoDescrp),
                rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.carousel));
    }
}
