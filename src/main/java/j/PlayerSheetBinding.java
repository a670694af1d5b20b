package j;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the bottom sheet inside NewVideoPlayerActivity (the playerSheet include): its root, which
 * the BottomSheetBehavior drives, and its action text (second).
 */
public final class PlayerSheetBinding {
    public final ConstraintLayout root;
    public final TextView second;

    public PlayerSheetBinding(ConstraintLayout root, TextView second) {
        this.root = root;
        this.second = second;
    }

    public static PlayerSheetBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.layout_player_sheet, parent, false));
    }

    /** Throws NullPointerException naming the first id the view lacks, as generated bindings do. */
    public static PlayerSheetBinding bind(View rootView) {
        TextView second = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.second);
        if (second == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.second)));
        }
        return new PlayerSheetBinding((ConstraintLayout) rootView, second);
    }
}
