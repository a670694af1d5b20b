package app.media2;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The GLSurfaceView the camera recorder draws its preview on. Set as its own touch listener, it
 * hands each touch with its size to the touch listener (the screen's tap-to-focus).
 */
public class CameraGLView extends GLSurfaceView implements View.OnTouchListener {
    /** Told of a touch on the preview, with the preview's width and height. */
    public interface TouchListener {
        void onTouch(MotionEvent event, int width, int height);
    }

    public TouchListener touchListener;

    public CameraGLView(Context context) {
        super(context);
    }

    public CameraGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (touchListener == null) {
            return false;
        }
        touchListener.onTouch(event, getWidth(), getHeight());
        return false;
    }
}
