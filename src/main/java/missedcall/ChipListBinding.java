package missedcall;

import android.view.View;

/** Views of a screen with a row of tag chips: chipView is the ChipViewCreator that holds them. */
public abstract class ChipListBinding {
    public final View chipView;

    protected ChipListBinding(View chipView) {
        this.chipView = chipView;
    }
}
