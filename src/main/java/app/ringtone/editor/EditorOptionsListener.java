package app.ringtone.editor;

/**
 * The host of EditorOptionsSheet; the sheet keeps it while attached.
 */
public interface EditorOptionsListener {
}
