package taskqueue;

import queue.TaskQueue;
import task.ErrorLogger;
import videolist.TaskRunnable;

/**
 * Tells a photo's load callback the outcome of the load that a TaskRunnable (kind 4) ran: kind 1
 * the failure (onRelease), kind 0 the loaded bitmap. The runnable's target is the photo and its
 * argument the callback.
 */
public final class CallbackNotifier implements Runnable {
    public final TaskRunnable load;
    public final int kind;

    public CallbackNotifier(TaskRunnable load, int kind) {
        this.load = load;
        this.kind = kind;
    }

    @Override
    public void run() {
        TaskQueue queue = (TaskQueue) load.target;
        ErrorLogger callback = (ErrorLogger) load.argument;
        if (kind == 1) {
            callback.onRelease(queue);
        } else {
            callback.onBitmapLoaded(queue, queue.result);
        }
    }
}
