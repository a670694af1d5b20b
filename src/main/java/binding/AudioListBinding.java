package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the online audio list (OnlineAudioFragment): the list of audio tracks.
 */
public final class AudioListBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;

    public AudioListBinding(ConstraintLayout root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    public static AudioListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.fragment_online_audio, parent, false));
    }

    /** Throws NullPointerException naming the first id the view lacks, as generated bindings do. */
    public static AudioListBinding bind(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.recyclerView)));
        }
        return new AudioListBinding((ConstraintLayout) rootView, recyclerView);
    }
}
