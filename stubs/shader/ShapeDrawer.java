// Stand-in for the PhotoMovie library's shader drawers (not served): a viewport and a draw call
// that draws nothing.
package shader;

import android.graphics.Rect;
import android.graphics.RectF;

public class ShapeDrawer {
    public final Rect viewport = new Rect();

    public void reset() {
    }

    public void draw(float progress, int textureId, Rect source, RectF area, RectF target) {
    }
}
