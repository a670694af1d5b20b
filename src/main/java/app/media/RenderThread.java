/*
 * Runs a render loop on its own thread that owns an EGL context and a window surface, and draws a
 * texture onto that surface each time a frame is requested. Other threads talk to it through
 * `lock`. They set `initPending` (with `surface`, `sharedContext` and `recordable` filled in
 * first), add to `pendingFrames`, or set `quit`, and then notify. Each loop pass rebuilds EGL if
 * asked, then consumes one pending frame. A frame is drawn straight to the window, or, when a
 * pre-filter was supplied, through two offscreen framebuffers and two filters. When the loop ends,
 * all EGL and GL resources are released under the lock.
 */
package app.media;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;

import app.filter.ShaderFilter;
import app.gl.Framebuffer;
import app.gl.TextureProgram;
import app.holder.TaggedHolder;
import base.EglCore;

public final class RenderThread implements Runnable {
    public final float scaleY;
    public final float scaleX;
    public final Object lock = new Object();
    public final ShaderFilter preFilter;
    public final float width, height;
    public EGLContext sharedContext;
    public boolean recordable;
    public Object surface;
    public EglCore eglState;
    public TaggedHolder windowSurface;
    public boolean quit;
    public boolean initPending;
    public int pendingFrames;
    public int textureId = -1;
    public final float[] transformMatrix = new float[16];
    public TextureProgram renderer;
    public Framebuffer offscreenA;
    public Framebuffer offscreenB;
    public ShaderFilter postFilter;
    public float opacity = 1.f;
    public final float[] textureMatrix = new float[16];

    /**
     * Exactly one of scaleX or scaleY becomes 1 and the other becomes the ratio of the two aspect
     * ratios. For example, aspectRatio 16/9 and inputAspectRatio 4/3 take the first branch, giving
     * scaleY 1 and scaleX (16/9)/(4/3) ≈ 1.333.
     */
    public RenderThread(float aspectRatio, float inputAspectRatio, float width, float height, ShaderFilter shaderFilter) {
        this.width = width;
        this.height = height;
        this.preFilter = shaderFilter;

        if (inputAspectRatio == aspectRatio) {
            scaleX = scaleY = 1;
        } else {
            if (inputAspectRatio < aspectRatio) {
                scaleY = 1;
                scaleX = aspectRatio / inputAspectRatio * scaleY;
            } else {
                scaleX = 1;
                scaleY = inputAspectRatio / aspectRatio * scaleX;
            }
        }
    }

    /**
     * Must be called while holding `lock`, because it ends with `lock.notifyAll()`; `run` calls it
     * inside its synchronized block. It consumes `surface` and replaces any earlier EGL state,
     * since it starts with `releaseEgl`.
     */
    public final void initEgl() {
        releaseEgl();
        EGLContext shared_context = this.sharedContext;
        boolean isRecordable = recordable;

        EglCore state = new EglCore();
        state.eglConfig = null;
        state.eglContext = EGL14.EGL_NO_CONTEXT;
        EGLDisplay display = (EGLDisplay) (state.eglDisplay = EGL14.EGL_NO_DISPLAY);
        state.extraContext = EGL14.EGL_NO_CONTEXT;
        if (display != EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("EGL already set up");
        }
        EGLDisplay defaultDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        state.eglDisplay = defaultDisplay;
        if (defaultDisplay == EGL14.EGL_NO_DISPLAY) {
            throw new RuntimeException("eglGetDisplay failed");
        }
        int[] version = new int[2];
        // On success, EGL writes the major version into version[0] and the minor version into
        // version[1].
        if (!EGL14.eglInitialize(defaultDisplay, version, 0, version, 1)) {
            state.eglDisplay = null;
            throw new RuntimeException("eglInitialize failed");
        }
        // A null shared context becomes EGL_NO_CONTEXT, so the new context shares no objects with
        // any other context.
        if (shared_context == null) {
            shared_context = EGL14.EGL_NO_CONTEXT;
        }
        if ((EGLContext) state.eglContext == EGL14.EGL_NO_CONTEXT) {
            // Asks for an OpenGL ES 2 config with 8 bits per RGBA channel. Every slot after the
            // used pairs holds EGL_NONE, which ends the attribute list.
            int[] configAttribs = new int[17];
            configAttribs[0] = EGL14.EGL_RENDERABLE_TYPE;
            configAttribs[1] = EGL14.EGL_OPENGL_ES2_BIT;
            configAttribs[2] = EGL14.EGL_RED_SIZE;
            configAttribs[3] = 8;
            configAttribs[4] = EGL14.EGL_GREEN_SIZE;
            configAttribs[5] = 8;
            configAttribs[6] = EGL14.EGL_BLUE_SIZE;
            configAttribs[7] = 8;
            configAttribs[8] = EGL14.EGL_ALPHA_SIZE;
            configAttribs[9] = 8;
            int end = 10;
            configAttribs[10] = EGL14.EGL_NONE;
            configAttribs[11] = EGL14.EGL_NONE;
            configAttribs[12] = EGL14.EGL_NONE;
            configAttribs[13] = EGL14.EGL_NONE;
            configAttribs[14] = EGL14.EGL_NONE;
            configAttribs[15] = EGL14.EGL_NONE;
            int index = 16;
            configAttribs[16] = EGL14.EGL_NONE;
            if (isRecordable) {
                // EGL_RECORDABLE_ANDROID
                configAttribs[10] = 0x3142;
                configAttribs[11] = 1;
                // The recordable attribute takes the pair at slots 10–11, so the EGL_NONE
                // terminator moves to slot 12.
                end = 12;
            }
            for (; index >= end; index--) {
                configAttribs[index] = EGL14.EGL_NONE;
            }
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            EGLConfig config;
            // At most one config is requested. If the call fails, config stays null and the check
            // below throws.
            if (!EGL14.eglChooseConfig((EGLDisplay) state.eglDisplay, configAttribs, 0, configs, 0, 1, numConfigs, 0)) {
                Log.w("EglWrapper", "unable to find RGBA8888 /  EGLConfig");
                config = null;
            } else {
                config = configs[0];
            }
            state.eglConfig = config;
            if (config == null) {
                throw new RuntimeException("chooseConfig failed");
            }
            // Requests a client version 2 context, to match the ES2 renderable type chosen above.
            int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
            EGLContext context = EGL14.eglCreateContext((EGLDisplay) state.eglDisplay, config, shared_context, contextAttribs, 0);
            int error = EGL14.eglGetError();
            if (error != EGL14.EGL_SUCCESS) {
                String message = "eglCreateContext: EGL error: 0x" + Integer.toHexString(error);
                throw new RuntimeException(message);
            }
            state.eglContext = context;
        }
        int[] values = new int[1];
        EGL14.eglQueryContext((EGLDisplay) state.eglDisplay, (EGLContext) state.eglContext, EGL14.EGL_CONTEXT_CLIENT_VERSION, values, 0);
        state.makeNothingCurrent();

        eglState = state;
        // Later code reads `first` as the EglCore and `second` as the EGLSurface of this holder.
        windowSurface = new TaggedHolder(eglState, surface);
        windowSurface.makeCurrent();
        windowSurface.makeCurrent();
        // The program, framebuffers and filter are created after makeCurrent because they need
        // this thread's context to be current. Framebuffer sizes truncate width and height to int.
        renderer = new TextureProgram(0);
        renderer.init();
        if (preFilter != null) {
            offscreenA = new Framebuffer();
            offscreenA.create((int) width, (int) height);
            offscreenB = new Framebuffer();
            offscreenB.create((int) width, (int) height);
            postFilter = new ShaderFilter();
            postFilter.init();
        }
        // Clearing `surface` marks it as consumed, and notifyAll wakes any thread waiting on
        // `lock` for initialisation to finish.
        surface = null;
        lock.notifyAll();
    }

    public final void releaseEgl() {
        // The window surface is made current first, so that the release calls on the filter and
        // framebuffers below run with this context current.
        if (windowSurface != null) {
            windowSurface.makeCurrent();
        }

        if (postFilter != null) {
            postFilter.release();
            postFilter = null;
        }

        if (offscreenB != null) {
            offscreenB.release();
            offscreenB = null;
        }

        if (offscreenA != null) {
            offscreenA.release();
            offscreenA = null;
        }

        if (windowSurface != null) {
            EglCore state = (EglCore) windowSurface.first;
            state.makeNothingCurrent();
            EGLSurface eglSurface = (EGLSurface) windowSurface.second;
            EGLSurface noSurface = EGL14.EGL_NO_SURFACE;
            // The surface is unbound from the context before it is destroyed. A holder that
            // already has EGL_NO_SURFACE is only cleared.
            if (eglSurface != noSurface) {
                EGL14.eglMakeCurrent((EGLDisplay) state.eglDisplay, noSurface, noSurface, EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroySurface((EGLDisplay) state.eglDisplay, eglSurface);
            }
            windowSurface.second = EGL14.EGL_NO_SURFACE;
            windowSurface = null;
        }
        if (eglState != null) {
            EGLDisplay display = (EGLDisplay) eglState.eglDisplay;
            if (display != EGL14.EGL_NO_DISPLAY) {
                // Failures to destroy a context are logged rather than thrown, so teardown carries
                // on to eglTerminate and eglReleaseThread.
                if (!EGL14.eglDestroyContext(display, (EGLContext) eglState.eglContext)) {
                    Log.e("destroyContext", "display:" + eglState.eglDisplay + " context: " + eglState.eglContext);
                    Log.e("EglWrapper", "eglDestroyContex:" + EGL14.eglGetError());
                }
                EGLContext noContext = (EGLContext) (eglState.eglContext = EGL14.EGL_NO_CONTEXT);
                EGLContext extraContext = (EGLContext) eglState.extraContext;
                if (extraContext != noContext) {
                    if (!EGL14.eglDestroyContext((EGLDisplay) eglState.eglDisplay, extraContext)) {
                        Log.e("destroyContext", "display:" + eglState.eglDisplay + " context: " + eglState.extraContext);
                        Log.e("EglWrapper", "eglDestroyContex:" + EGL14.eglGetError());
                    }
                    eglState.extraContext = EGL14.EGL_NO_CONTEXT;
                }
                EGL14.eglTerminate((EGLDisplay) eglState.eglDisplay);
                EGL14.eglReleaseThread();
            }
            // Resetting the handles and nulling `eglState` makes a second `releaseEgl` call skip
            // this block.
            eglState.eglDisplay = EGL14.EGL_NO_DISPLAY;
            eglState.eglContext = EGL14.EGL_NO_CONTEXT;
            eglState = null;
        }
    }

    @Override
    public final void run() {
        // Flags are reset before the loop, and the notify wakes any thread waiting for the render
        // thread to start.
        synchronized (lock) {
            quit = false;
            initPending = false;
            pendingFrames = 0;

            lock.notifyAll();
        }

        for (; ; ) {
            boolean hasFrames;
            boolean localRequested;

            synchronized (lock) {
                if (quit) {
                    break;
                }

                // Re-initialisation happens inside the lock, so the thread that set `initPending`
                // can wait on `lock` for the notify at the end of `initEgl`.
                localRequested = initPending;
                if (localRequested) {
                    initPending = false;
                    initEgl();
                }

                hasFrames = false;
                // Only one frame is consumed per pass. For example, if pendingFrames is 3, three
                // passes draw without waiting before the thread blocks again.
                if (pendingFrames > 0) {
                    hasFrames = true;
                    int num = pendingFrames;
                    pendingFrames = num - 1;
                }
            }

            // Drawing runs outside the lock, so other threads can post frames or quit while a
            // frame is rendered.
            if (hasFrames) {
                // Without EGL state or a valid texture, the frame has already been counted down
                // and is dropped without drawing.
                if (eglState != null && textureId >= 0) {
                    windowSurface.makeCurrent();
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                    // Binding A and then B leaves B bound, so the renderer below draws into
                    // offscreenB.
                    if (preFilter != null) {
                        offscreenA.bind();
                        offscreenB.bind();
                    }

                    renderer.drawFrame(textureId, transformMatrix, textureMatrix, opacity);

                    if (preFilter != null) {
                        // The pre-filter reads B into A. Framebuffer 0 is then bound with a
                        // viewport of A's size, and the post-filter draws A onto the window
                        // surface.
                        offscreenA.bind();
                        preFilter.draw(offscreenB.textureId);
                        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                        GLES20.glViewport(0, 0, offscreenA.width, offscreenA.height);
                        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                        postFilter.draw(offscreenA.textureId);
                    }

                    EglCore state = (EglCore) windowSurface.first;
                    EGLSurface eglSurface = (EGLSurface) windowSurface.second;
                    // A failed swap only reads and clears the EGL error; the loop keeps running.
                    if (!EGL14.eglSwapBuffers((EGLDisplay) state.eglDisplay, eglSurface)) {
                        EGL14.eglGetError();
                    }
                }
            } else {
                synchronized (lock) {
                    try {
                        // The condition is re-checked after each wake-up, so spurious wake-ups and
                        // notifies unrelated to this thread's work just lead back to waiting.
                        while (!quit && !initPending && pendingFrames == 0) {
                            lock.wait();
                        }
                    } catch (InterruptedException ix) {
                        // An interrupt ends the loop and goes on to the same teardown as a normal
                        // quit.
                        break;
                    }
                }
            }
        }

        // Setting `quit` here tells other threads the loop has stopped, even when it was left by
        // an interrupt, before EGL is released and waiters are woken.
        synchronized (lock) {
            quit = true;
            releaseEgl();
            lock.notifyAll();
        }
    }
}
