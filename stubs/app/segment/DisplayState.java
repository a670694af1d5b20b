// Stand-in for com.hw.photomovie.segment.BitmapInfo (PhotoMovie library, not served): a photo's
// texture, its source rect (bounds) and the part of it shown (area).
package app.segment;

import android.graphics.Rect;
import android.graphics.RectF;

import render.Renderer;
import render.Texture;

public class DisplayState {
    public Texture texture;
    public final Rect bounds = new Rect();
    public final RectF area = new RectF();
    public int scaleMode;

    /** The library fits area to the target's aspect here; the stand-in keeps the whole photo. */
    public void fit(RectF target) {
    }

    public boolean canDraw(Renderer renderer) {
        if (texture == null) {
            return false;
        }
        if (!texture.isLoaded()) {
            texture.upload(renderer);
        }
        return true;
    }
}
