package audio;

import android.telecom.CallAudioState;

import java.util.ArrayList;
import java.util.List;

/** The call's current audio state (route, mute) as telecom last reported it, and its listeners. */
public final class AudioModeProvider {
    public static final AudioModeProvider INSTANCE = new AudioModeProvider();

    public final List<AudioModeListener> listeners = new ArrayList<>();
    public CallAudioState audioState = new CallAudioState(false, CallAudioState.ROUTE_EARPIECE,
            CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER);

    public void addListener(AudioModeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listener.onAudioStateChanged(audioState);
        }
    }

    public void onAudioStateChanged(CallAudioState audioState) {
        this.audioState = audioState;
        for (AudioModeListener listener : new ArrayList<>(listeners)) {
            listener.onAudioStateChanged(audioState);
        }
    }
}
