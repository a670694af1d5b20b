// Stand-in for com.hw.photomovie.opengl.FboTexture (PhotoMovie library, not served): keeps its
// size; no GL frame buffer is made.
package gl;

public class FrameBuffer {
    public int width;
    public int height;

    public void create(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void release() {
    }
}
