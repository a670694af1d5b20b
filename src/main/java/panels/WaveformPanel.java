package panels;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.ringdroid.MarkerView;
import com.ringdroid.WaveformView;

/**
 * Views of the audio waveform panel (the templateAudioWaveform include that AudioVideoMerge binds by
 * hand, in this order): the trim markers, play/pause, the trimming overlay, delete and replace
 * buttons and the waveform.
 */
public final class WaveformPanel {
    public final ConstraintLayout root;
    public final MarkerView endMarker;
    public final ImageView playPause;
    public final MarkerView startMarker;
    public final RelativeLayout trimmingAudio;
    public final TextView deleteAudio;
    public final TextView replaceAudio;
    public final WaveformView waveform;

    public WaveformPanel(ConstraintLayout root, MarkerView endMarker, ImageView playPause, MarkerView startMarker, RelativeLayout trimmingAudio, TextView deleteAudio, TextView replaceAudio, WaveformView waveform) {
        this.root = root;
        this.endMarker = endMarker;
        this.playPause = playPause;
        this.startMarker = startMarker;
        this.trimmingAudio = trimmingAudio;
        this.deleteAudio = deleteAudio;
        this.replaceAudio = replaceAudio;
        this.waveform = waveform;
    }
}
