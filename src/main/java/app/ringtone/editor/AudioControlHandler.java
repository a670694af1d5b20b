package app.ringtone.editor;

/**
 * The host of AudioTrimDialog (the editor screen); the dialog keeps it as its callback.
 */
public interface AudioControlHandler {
}
