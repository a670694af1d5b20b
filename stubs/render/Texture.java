// Stand-in for com.hw.photomovie.opengl.BitmapTexture (PhotoMovie library, not served): holds the
// bitmap; "uploading" only marks it loaded, no GL texture is made.
package render;

import android.graphics.Bitmap;

public class Texture {
    public final Bitmap bitmap;
    public int textureId;
    public boolean autoRecycle = true;
    public boolean loaded;

    public Texture(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void upload(Renderer renderer) {
        loaded = true;
    }

    public void recycle() {
        loaded = false;
    }
}
