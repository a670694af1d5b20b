/*
 * An OnPreparedListener that does nothing when the MediaPlayer finishes preparing.
 */
package app.editor.events;

import android.media.MediaPlayer;

public final class NoOpPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer it) {
    }
}
