package app.editor.actions;

/** A device video in the editor's video library: its file path and duration (ms, as text). */
public final class ActionRunnable {
    public String path;
    public String duration;
}
