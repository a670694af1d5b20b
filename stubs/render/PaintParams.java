// Stand-in for com.hw.photomovie.opengl.GLPaint (PhotoMovie library, not served).
package render;

public class PaintParams {
    public float alpha;
    public int mode;
    public float lineWidth;
}
