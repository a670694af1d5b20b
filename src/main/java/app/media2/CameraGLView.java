package app.media2;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/** The GLSurfaceView the camera recorder draws its preview on. */
public class CameraGLView extends GLSurfaceView {
    public CameraGLView(Context context) {
        super(context);
    }

    public CameraGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
