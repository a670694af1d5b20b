// Stand-in for com.hw.photomovie.opengl.GLESCanvas (PhotoMovie library, not served): the canvas
// type segments are drawn on.
package render;

public interface Renderer {
}
