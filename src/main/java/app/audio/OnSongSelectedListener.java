package app.audio;

/**
 * Implemented by the activity hosting MusicListDialog, which casts it on attach.
 */
public interface OnSongSelectedListener {
    void onSongSelected(String path);
}
