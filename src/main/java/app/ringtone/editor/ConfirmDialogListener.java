package app.ringtone.editor;

/** The editor screen that shows ConfirmDialog: it gets the answer. */
public interface ConfirmDialogListener {
    /** "Yes": the two flags the dialog was made with. */
    void onBackAction(boolean first, boolean second);

    /** "No". */
    void onDialogDismissed();
}
