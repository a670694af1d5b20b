/*
 * Builds the attribute list used to choose an EGL configuration for a GLTextureView, and records
 * the color and depth sizes it asks for. The list is a flat run of key/value pairs closed by a
 * terminator. When the view's B is 2 or 3, a renderable-type pair is added. getConfigAttrib reads
 * a single attribute of a chosen config.
 */
package render;

import android.opengl.EGL14;

import com.hw.photomovie.render.GLTextureView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public final class EglConfigChooser implements ConfigChooser
{
	public EglConfigChooser(final GLTextureView view, final boolean withDepthBuffer)
	{
		this.view = view;
		// A depth buffer is requested only on demand. Otherwise the depth value in the list is 0.
		final int depthBits = withDepthBuffer?16:0;


		this.viewRef = this.view;
		// depthBits is the value of one pair, so the list and depthSize always agree.
		final int[] defaultConfig = new int[]{ 12324, 8, 12323, 8, 12322, 8, 12321, 0, 12325, depthBits, 12326, 0, 12344};
		this.viewHolder = this.view;
		final int eglContextClientVersion = this.viewHolder.B;
		if (eglContextClientVersion == 2 || eglContextClientVersion == 3)
		{
			// Insert the renderable type before the closing EGL_NONE.
			int len = defaultConfig.length;
			// Worked example: len is 13, so the new array has 15 slots. The first 12 entries are
			// copied without the terminator, the key goes at 12, its bit value at 13, and the
			// terminator at 14.
			int[] configSpec2 = new int[len + 2];
			System.arraycopy(defaultConfig, 0, configSpec2, 0, len -1);
			configSpec2[len - 1] = EGL14.EGL_RENDERABLE_TYPE;
			// EGL_OPENGL_ES2_BIT = 4, EGL_OPENGL_ES3_BIT_KHR = 64
			if (this.view.B == 2)
			{
				configSpec2[len] = 4;
			}
			else
			{
				configSpec2[len] = 64;
			}
			configSpec2[len + 1] = EGL14.EGL_NONE;
			this.attribs = configSpec2;
		}
		else
		{
			this.attribs = defaultConfig;
		}
		// One-element output array reused by every getConfigAttrib call.
		this.valueBuffer = new int[1];
		this.redSize = 8;
		this.greenSize = 8;
		this.blueSize = 8;
		this.depthSize = depthBits;
	}

    public final int redSize;
    public final int greenSize;
    public final int blueSize;
    public final int depthSize;
    public final int[] attribs;
    public final int[] valueBuffer;
    public final GLTextureView view;
    public final GLTextureView viewRef;
    public final GLTextureView viewHolder;

    public final int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute)
    {
        // If the query fails, 0 is returned rather than whatever the buffer last held.
        if (egl.eglGetConfigAttrib(display, config, attribute, valueBuffer))
        {
            return valueBuffer[0];
        }
        return 0;
    }

}
