/*
 * Records, under this object's monitor, what the GL driver allows and whether a render thread owns
 * the GL context. checkGLDriver reads the renderer string once, sets multipleContextsAllowed and
 * its inverse limitedGLESContexts, and wakes threads waiting on this object. releaseThread marks a
 * thread exited, drops ownership if that thread held it, and wakes waiters again.
 */
package app.gpu;

import android.util.Log;

import render.RenderThread;

import javax.microedition.khronos.opengles.GL10;

public final class GlThreadManager {
    public Object currentThread;
    public boolean driverChecked;
    public boolean contextsChecked;
    public boolean multipleContextsAllowed;
    public boolean limitedGLESContexts;

    public synchronized void checkGLDriver(GL10 gl) {
        if (!this.contextsChecked) {
            if (!this.driverChecked) {
                this.driverChecked = true;
            }
            String renderer = gl.glGetString(GL10.GL_RENDERER);
            // A renderer name starting with this prefix gets false here, and so
            // limitedGLESContexts true; setting contextsChecked afterwards makes later calls skip
            // the whole check.
            this.multipleContextsAllowed = !renderer.startsWith("Q3Dimension MSM7500 ");
            this.notifyAll();
            this.limitedGLESContexts = !this.multipleContextsAllowed;
            Log.w("GLThreadManager", "checkGLDriver renderer = \"" + renderer + "\" multipleContextsAllowed = " + this.multipleContextsAllowed + " mLimitedGLESContexts = " + this.limitedGLESContexts);
            this.contextsChecked = true;
        }
    }

    public synchronized boolean isLimitedGLESContexts() {
        return this.limitedGLESContexts;
    }

    public synchronized void releaseThread(RenderThread thread) {
        thread.getId();
        thread.exited = true;
        if ((RenderThread) this.currentThread == thread) {
            this.currentThread = null;
        }
        this.notifyAll();
    }

    public synchronized boolean isMultipleContextsAllowed() {
        // Until checkGLDriver has run, this returns the field's default of false.
        if (!this.driverChecked) {
            this.driverChecked = true;
        }
        return this.multipleContextsAllowed;
    }
}
