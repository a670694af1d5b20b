package app.video2;

/**
 * The audio trim editors' saved state (AudioTrimDialog, AudioEditorDialog), published through the
 * view model's LiveData on "done" and read back by app.editor.events.LiveDataObserver: the chosen
 * audio, its start and end in whole seconds (as text), and the waveform's marker, scroll and zoom
 * state.
 */
public final class RingtoneParams {
    public String audioPath;
    public String startTime;
    public String endTime;
    public float density;
    public int startPos;
    public int endPos;
    public int markerBottomInset;
    public int startMarkerInset;
    public int endMarkerInset;
    public int markerTopInset;
    public int scrollOffset;
    public int targetOffset;
    public int playEnd;
    public int playStart;
    public int focusedMarker;
    public int displayedEnd;
    public int displayedStart;
    public int lastPosition;
    public long lastUpdate;
    public float zoom;
}
