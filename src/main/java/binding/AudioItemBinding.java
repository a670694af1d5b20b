package binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of one row of the audio library list (AudioLibraryAdapter binds them by hand, in this order):
 * the row (also the root), play button, loading spinner, duration, genre and name, and "use".
 */
public final class AudioItemBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout audioRow;
    public final ImageView playButton;
    public final ProgressBar progressBar;
    public final TextView txtAudioDuration;
    public final TextView txtAudioGenre;
    public final TextView txtAudioName;
    public final TextView useButton;

    public AudioItemBinding(ConstraintLayout root, ConstraintLayout audioRow, ImageView playButton, ProgressBar progressBar, TextView txtAudioDuration, TextView txtAudioGenre, TextView txtAudioName, TextView useButton) {
        this.root = root;
        this.audioRow = audioRow;
        this.playButton = playButton;
        this.progressBar = progressBar;
        this.txtAudioDuration = txtAudioDuration;
        this.txtAudioGenre = txtAudioGenre;
        this.txtAudioName = txtAudioName;
        this.useButton = useButton;
    }

    /** The play button by its layout id (imgPlayAudio), as AudioLibraryAdapter reads it. */
    public ImageView getImgPlayAudio() {
        return playButton;
    }

    /** The loading spinner by its layout id (pbAudioLoad). */
    public ProgressBar getPbAudioLoad() {
        return progressBar;
    }

    /** The "use" button by its layout id (txtUse). */
    public TextView getTxtUse() {
        return useButton;
    }
}
