package app.gpu;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The recording thread's handler of the GPU recorder: message 4 pauses the recording, 5 resumes
 * it (frames are only encoded while not paused).
 */
public class FrameListener extends Handler {
    public final GpuCameraRecorder recorder;

    public FrameListener(GpuCameraRecorder recorder, Looper looper) {
        super(looper);
        this.recorder = recorder;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 4) {
            recorder.paused = true;
        } else if (message.what == 5) {
            recorder.paused = false;
        }
    }
}
