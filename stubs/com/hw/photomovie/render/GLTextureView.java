// Stand-in for com.hw.photomovie.render.GLTextureView (PhotoMovie library, not served): a plain
// TextureView that keeps the renderer hooks its callers use and draws nothing. B, b and D are the
// names the callers use for the library's EGL client version, its GL thread and the lock that
// thread waits on.
package com.hw.photomovie.render;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.TextureView;

import render.RenderThread;
import sync.RenderLock;

public class GLTextureView extends TextureView {
    public static final RenderLock D = new RenderLock();
    public int B;
    public final RenderThread b = new RenderThread();
    public GLSurfaceView.Renderer renderer;
    public int renderMode = 1;

    public GLTextureView(Context context) {
        super(context);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEGLContextClientVersion(int version) {
        B = version;
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }
}
