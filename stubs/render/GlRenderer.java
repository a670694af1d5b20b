// Stand-in for com.hw.photomovie.opengl.GLES20Canvas (PhotoMovie library, not served): the members
// its callers use; it draws nothing.
package render;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class GlRenderer implements Renderer {
    public int vertexBuffer;
    public final float[] matrices = new float[16];
    public int matrixIndex;
    public final float[] projectionMatrix = new float[16];
    public final List<Object> modifiers = new ArrayList<>();

    public static void checkGlError() {
    }

    public void release() {
    }

    public void drawTexture(Texture texture, RectF source, RectF target) {
    }

    public void drawTextureWithAlpha(Texture texture, int color, float alpha, RectF source, RectF target) {
    }

    public void drawQuad(float x1, float y1, float x2, float y2, PaintParams paint) {
    }
}
