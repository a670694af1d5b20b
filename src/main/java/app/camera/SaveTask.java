package app.camera;

import android.hardware.Camera;
import android.view.View;

import java.io.IOException;

/** A view that shows the camera preview: the camera draws into it once attached. */
public interface SaveTask {
    void attachCamera(Camera camera) throws IOException;

    boolean isValid();

    void resume();

    View getView();
}
