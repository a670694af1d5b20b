/*
 * Reveals one of AudioTrimDialog's trim markers: mode 0 flags the start marker visible and makes
 * it fully opaque, and any other mode does the same for the end marker.
 */
package app.ringtone.editor;

public final class ViewRevealRunnable implements Runnable {
    public final int mode;
    public final AudioTrimDialog target;

    public ViewRevealRunnable(AudioTrimDialog target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AudioTrimDialog audioTrimmerFragment = target;
                audioTrimmerFragment.startMarkerVisible = true;
                audioTrimmerFragment.startMarker.setAlpha(1.0f);
                return;
            default:
                AudioTrimDialog audioTrimmerFragment2 = target;
                audioTrimmerFragment2.endMarkerVisible = true;
                audioTrimmerFragment2.endMarker.setAlpha(1.0f);
        }
    }
}
