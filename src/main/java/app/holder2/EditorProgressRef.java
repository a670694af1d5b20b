package app.holder2;

/**
 * The video editor's screen (EditorScreen) and the progress dialog shown while a conversion runs
 * (app.editor.events.EditorTask hands it on; app.ui.BackgroundTask case 7 dismisses the dialog and
 * resumes the screen when the conversion is done).
 */
public final class EditorProgressRef {
    public final Object screen;
    public final Object dialog;

    public EditorProgressRef(Object screen, Object dialog) {
        this.screen = screen;
        this.dialog = dialog;
    }
}
