// Stand-in for com.hw.photomovie.segment.animation.SrcLeftRightAnimation (PhotoMovie library, not
// served): holds its rects and slide distance; moves nothing.
package anim;

import android.graphics.Rect;
import android.graphics.RectF;

public class SlideAnimation extends Animation2 {
    public final Rect source;
    public final RectF area;
    public final RectF target;
    public final float distance;

    public SlideAnimation(Rect source, RectF area, RectF target, float distance) {
        this.source = source;
        this.area = area;
        this.target = target;
        this.distance = distance;
    }
}
