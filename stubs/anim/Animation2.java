// Stand-in for com.hw.photomovie.segment.animation.SegmentAnimation (PhotoMovie library, not
// served): keeps the progress it is set to and moves nothing.
package anim;

public abstract class Animation2 {
    public float progress;

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
