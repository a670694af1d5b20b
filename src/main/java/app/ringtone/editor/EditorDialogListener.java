package app.ringtone.editor;

/**
 * Marks an editor screen that hosts the editor's dialogs (AiTextGenActivity, VideoRecordActivity).
 * No caller calls a member through it; the answers come through ConfirmDialogListener.
 */
public interface EditorDialogListener {
}
