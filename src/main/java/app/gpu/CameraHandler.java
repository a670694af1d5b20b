package app.gpu;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/** The camera thread's handler of the GPU recorder: message 2 stops the thread. */
public final class CameraHandler extends Handler {
    public final HandlerThread thread;

    public CameraHandler(HandlerThread thread) {
        super(thread.getLooper());
        this.thread = thread;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 2) {
            thread.quitSafely();
        }
    }
}
