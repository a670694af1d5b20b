package app.ringtone.editor;

import com.ringdroid.MarkerView;
import com.ringdroid.WaveformView;

/**
 * The trim dialog's touch handling, for its waveform and both markers. Dragging or flinging the
 * waveform scrolls it (the content moves against the finger); dragging a marker, or D-pad left and
 * right on it, moves that edge of the selection, the start never past the end and both within the
 * sound. Every change is drawn through the dialog's updateMarkers.
 */
public final class AnswerFragment implements WaveformView.WaveformListener, MarkerView.MarkerListener {
    public final AudioTrimDialog dialog;
    private float touchStartX;
    private int touchStartOffset;
    private int dragStartStart;
    private int dragStartEnd;

    public AnswerFragment(AudioTrimDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTouchStart(float x) {
        dialog.userScrolling = true;
        dialog.scrollVelocity = 0;
        touchStartX = x;
        touchStartOffset = dialog.scrollOffset;
    }

    @Override
    public void onTouchMove(float x) {
        dialog.scrollOffset = clampOffset((int) (touchStartX - x) + touchStartOffset);
        dialog.updateMarkers();
    }

    @Override
    public void onTouchEnd() {
        dialog.userScrolling = false;
        dialog.targetScroll = dialog.scrollOffset;
        dialog.updateMarkers();
    }

    @Override
    public void onFling(float velocityX) {
        dialog.userScrolling = false;
        dialog.targetScroll = dialog.scrollOffset;
        dialog.scrollVelocity = (int) -velocityX;
        dialog.updateMarkers();
    }

    /** A redraw goes on moving while a scroll eases, a fling runs or the sound plays. */
    @Override
    public void onWaveformDraw() {
        dialog.viewportWidth = dialog.waveformView.getMeasuredWidth();
        if (dialog.targetScroll != dialog.scrollOffset || dialog.scrollVelocity != 0 || dialog.playing) {
            dialog.updateMarkers();
        }
    }

    @Override
    public void onDragStart(float x) {
        dialog.dragging = true;
        touchStartX = x;
        dragStartStart = dialog.startMarkerPos;
        dragStartEnd = dialog.endMarkerPos;
    }

    @Override
    public void onDragMove(MarkerView marker, float x) {
        int delta = (int) (x - touchStartX);
        if (marker == dialog.startMarker) {
            dialog.startMarkerPos = clamp(dragStartStart + delta, 0, dialog.endMarkerPos);
        } else {
            dialog.endMarkerPos = clamp(dragStartEnd + delta, dialog.startMarkerPos, dialog.maxPosition);
        }
        dialog.updateMarkers();
    }

    @Override
    public void onMarkerReleased(MarkerView marker) {
        dialog.dragging = false;
        dialog.updateMarkers();
    }

    @Override
    public void onMarkerMoved(MarkerView marker, int velocity) {
        moveMarker(marker, -velocity);
    }

    @Override
    public void onMarkerNudge(MarkerView marker, int velocity) {
        moveMarker(marker, velocity);
    }

    private void moveMarker(MarkerView marker, int by) {
        if (marker == dialog.startMarker) {
            dialog.startMarkerPos = clamp(dialog.startMarkerPos + by, 0, dialog.endMarkerPos);
        } else {
            dialog.endMarkerPos = clamp(dialog.endMarkerPos + by, dialog.startMarkerPos, dialog.maxPosition);
        }
        dialog.updateMarkers();
    }

    private int clampOffset(int offset) {
        return clamp(offset, 0, Math.max(0, dialog.maxPosition - dialog.viewportWidth / 2));
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
