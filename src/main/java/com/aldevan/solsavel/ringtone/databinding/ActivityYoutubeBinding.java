package com.aldevan.solsavel.ringtone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.aldevan.solsavel.videotrimmerlib.ToolbarView;
import com.aldevan.solsavel.view.NewFlickstreePlayerView;

/**
 * Views of the introductory video screen (IntroductoryVideoActivity): its toolbar and the player.
 */
public final class ActivityYoutubeBinding {
    public final ConstraintLayout root;
    public final ToolbarView toolbaryoutube;
    public final NewFlickstreePlayerView ytPlayer;

    public ActivityYoutubeBinding(ConstraintLayout root, ToolbarView toolbaryoutube, NewFlickstreePlayerView ytPlayer) {
        this.root = root;
        this.toolbaryoutube = toolbaryoutube;
        this.ytPlayer = ytPlayer;
    }

    public static ActivityYoutubeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.activity_youtube, null, false));
    }

    /** Throws NullPointerException naming the first id the view lacks, as generated bindings do. */
    public static ActivityYoutubeBinding bind(View rootView) {
        ToolbarView toolbaryoutube = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.toolbaryoutube);
        if (toolbaryoutube == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.toolbaryoutube)));
        }
        NewFlickstreePlayerView ytPlayer = rootView.findViewById(com.aldevan.solsavel.ringtone.R.id.ytPlayer);
        if (ytPlayer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.aldevan.solsavel.ringtone.R.id.ytPlayer)));
        }
        return new ActivityYoutubeBinding((ConstraintLayout) rootView, toolbaryoutube, ytPlayer);
    }
}
