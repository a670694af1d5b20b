package app.gl;

import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.filter.ShaderFilter;
import app.webview.feature.TaggedCallback;

/**
 * The camera preview's GL renderer on the recorder's GLSurfaceView. It keeps the chosen filter
 * (initialised on the GL thread when it changes), the EGL display the preview texture attaches
 * to, and the texture. It clears each frame; drawing the camera image is the camera device's part
 * and is not rebuilt here.
 */
public final class GlRenderer implements GLSurfaceView.Renderer {
    public final GLSurfaceView surfaceView;
    public final GLSurfaceView glView;
    public ShaderFilter filter;
    public boolean filterDirty;
    public EGLDisplay eglDisplay;
    public Object texture;
    public TaggedCallback callback;
    public int width;
    public int height;

    public GlRenderer(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        this.glView = surfaceView;
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(this);
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        eglDisplay = EGL14.eglGetCurrentDisplay();
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (filterDirty && filter != null) {
            filter.init();
            filterDirty = false;
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    /** Frees the filter on the GL thread. */
    public void release() {
        if (filter != null) {
            filter.release();
            filter = null;
        }
        texture = null;
    }
}
