package media;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.GLES20;

/** A video frame texture; attach binds it to the GL context current on the calling thread. */
public final class MediaTexture {
    public final SurfaceTexture surfaceTexture;
    public int textureId = -1;
    public EGLContext context;
    public EGLDisplay display;

    public MediaTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public void attach(EGLContext context, EGLDisplay display) {
        this.context = context;
        this.display = display;
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        textureId = ids[0];
        surfaceTexture.attachToGLContext(textureId);
    }
}
