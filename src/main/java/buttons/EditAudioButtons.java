package buttons;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The merge screen's "edit audio" row (btnEditAudio): change-audio and use-existing buttons and their separator. */
public final class EditAudioButtons {
    public final ConstraintLayout changeAudio;
    public final ConstraintLayout useExistingAudio;
    public final View separator;

    public EditAudioButtons(ConstraintLayout changeAudio, ConstraintLayout useExistingAudio, View separator) {
        this.changeAudio = changeAudio;
        this.useExistingAudio = useExistingAudio;
        this.separator = separator;
    }
}
