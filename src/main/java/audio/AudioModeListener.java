package audio;

import android.telecom.CallAudioState;

/** Told when the call's audio route or mute state changes. */
public interface AudioModeListener {
    void onAudioStateChanged(CallAudioState audioState);
}
