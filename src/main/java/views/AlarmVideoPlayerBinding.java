package views;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the hidden settings screen (EasterEggsActivity binds them by hand, in this order): the two
 * switches and the toolbar.
 */
public final class AlarmVideoPlayerBinding {
    public final ConstraintLayout root;
    public final SwitchCompat disableSubscription;
    public final SwitchCompat setCountry;
    public final Toolbar toolbarEasterEggs;

    public AlarmVideoPlayerBinding(ConstraintLayout root, SwitchCompat disableSubscription, SwitchCompat setCountry, Toolbar toolbarEasterEggs) {
        this.root = root;
        this.disableSubscription = disableSubscription;
        this.setCountry = setCountry;
        this.toolbarEasterEggs = toolbarEasterEggs;
    }
}
