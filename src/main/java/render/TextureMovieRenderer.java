/*
 * Draws from a GLTextureView's render thread instead of the caller's thread. renderAt and
 * requestReset store their request and wake that thread under the shared GLTextureView.D lock.
 */
package render;

import com.hw.photomovie.render.GLTextureView;

import sync.RenderLock;

public final class TextureMovieRenderer extends MovieRenderer
{
    public GLTextureView textureView;

    @Override
    public final void renderAt(final int time)
    {
        this.currentTime = time;
        // With rendering enabled the frame is drawn right away on the calling thread.
        if (renderingEnabled)
        {
            super.onDrawFrame(null);
        }
        else if (surfaceCreated)
        {
            // Ask the render thread to draw a frame.
            final RenderThread thread = textureView.b;
            final RenderLock lock = GLTextureView.D;
            // renderRequested is set under the lock, and notifyAll wakes threads waiting on it.
            synchronized (lock)
            {
                thread.renderRequested = true;
                lock.notifyAll();
            }
        }
    }


    public final void requestReset()
    {
        // The flag is set even without a surface, but onSurfaceCreated clears it.
        resetRequested.set(true);
        if (surfaceCreated)
        {
            final RenderThread thread = textureView.b;
            final RenderLock lock = GLTextureView.D;
            synchronized (lock)
            {
                thread.renderRequested = true;
                lock.notifyAll();
            }
        }
    }
}
