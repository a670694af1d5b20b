package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the mood picker sheet (MoodSheetFragment binds them by hand): its root and the moods list.
 */
public final class MoodSheetBinding {
    public final ConstraintLayout root;
    public final RecyclerView rvMoods;

    public MoodSheetBinding(ConstraintLayout root, RecyclerView rvMoods) {
        this.root = root;
        this.rvMoods = rvMoods;
    }
}
