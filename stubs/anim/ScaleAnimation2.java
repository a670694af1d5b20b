// Stand-in for com.hw.photomovie.segment.animation.SrcScaleAnimation (PhotoMovie library, not
// served): holds its rects and scale range; moves nothing.
package anim;

import android.graphics.Rect;
import android.graphics.RectF;

public class ScaleAnimation2 extends Animation2 {
    public final Rect source;
    public final RectF area;
    public final RectF target;
    public final float from;
    public final float to;

    public ScaleAnimation2(Rect source, RectF area, RectF target, float from, float to) {
        this.source = source;
        this.area = area;
        this.target = target;
        this.from = from;
        this.to = to;
    }
}
