package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the local audio list (AudioListFragment): the list of audio files.
 */
public final class AlarmVideoPlayerBinding {
    public final FrameLayout root;
    public final RecyclerView recycler;
    /** The same list, under the name the list-state runnable reads. */
    public final RecyclerView recyclerView;
    /** Shown instead of the list when there are no audio files. */
    public final TextView emptyText;

    public AlarmVideoPlayerBinding(FrameLayout root, RecyclerView recycler) {
        this.root = root;
        this.recycler = recycler;
        this.recyclerView = recycler;
        this.emptyText = root.findViewById(com.aldevan.solsavel.ringtone.R.id.emptyText);
    }

    public static AlarmVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.fragment_audio_list, parent, false));
    }

    /** Throws NullPointerException naming the first id the view lacks, as generated bindings do. */
    public static AlarmVideoPlayerBinding bind(View rootView) {
        RecyclerView recycler = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.recycler);
        if (recycler == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.recycler)));
        }
        return new AlarmVideoPlayerBinding((FrameLayout) rootView, recycler);
    }

    public FrameLayout getRoot() {
        return root;
    }
}
