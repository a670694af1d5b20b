package app.holder2;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of one playback-speed row (CallDetailsAdapter binds template_bottom_speedx by hand): the row
 * and its speed text (speedPatameters), which takes the clicks.
 */
public final class SpeedItemBinding {
    public final ConstraintLayout root;
    public final TextView button;

    public SpeedItemBinding(ConstraintLayout root, TextView button) {
        this.root = root;
        this.button = button;
    }
}
