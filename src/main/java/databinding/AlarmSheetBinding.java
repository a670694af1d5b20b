package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the bottom sheet inside the video alarm player (the alarmSheet include): its root, which
 * the BottomSheetBehavior drives, and its action icon.
 */
public final class AlarmSheetBinding {
    public final ConstraintLayout root;
    public final ImageView imgSheetAction;

    public AlarmSheetBinding(ConstraintLayout root, ImageView imgSheetAction) {
        this.root = root;
        this.imgSheetAction = imgSheetAction;
    }

    public static AlarmSheetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.layout_alarm_sheet, parent, false));
    }

    /** Throws NullPointerException naming the first id the view lacks, as generated bindings do. */
    public static AlarmSheetBinding bind(View rootView) {
        ImageView imgSheetAction = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.imgSheetAction);
        if (imgSheetAction == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.imgSheetAction)));
        }
        return new AlarmSheetBinding((ConstraintLayout) rootView, imgSheetAction);
    }
}
