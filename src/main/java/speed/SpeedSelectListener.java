package speed;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The playback-speed list's listener (app.campaign.holder.OptionsAdapter, speed form): the speed
 * sheet fragment (owner, SpeedDialogFragment) and its bottom sheet (sheet), which a tapped speed
 * hides before it restarts the editor's preview (app.task.DispatchingClickListener case 16).
 */
public final class SpeedSelectListener {
    public final Object owner;
    public final BottomSheetDialog sheet;

    public SpeedSelectListener(Object owner, BottomSheetDialog sheet) {
        this.owner = owner;
        this.sheet = sheet;
    }
}
