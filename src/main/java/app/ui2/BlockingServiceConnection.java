/*
 * ServiceConnection that hands the first binder from onServiceConnected to a thread waiting in
 * awaitBinder, through a queue holding at most one binder.
 */
package app.ui2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BlockingServiceConnection implements ServiceConnection {
    public boolean bound = false;
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    // Blocks until the service is connected; may only be called once
    public final IBinder awaitBinder() throws InterruptedException {
        // bound is set before take, so a second call throws IllegalStateException even when the
        // first call was interrupted while waiting.
        if (!this.bound) {
            this.bound = true;
            // Binding callbacks normally arrive on the main thread, so waiting here on that thread
            // would block their delivery.
            return (IBinder) this.binderQueue.take();
        }
        throw new IllegalStateException();
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // With capacity 1, a second connection before the first binder is taken makes put
            // wait; an interrupt drops the binder without notice.
            this.binderQueue.put(service);
        } catch (InterruptedException interruptException) {

        }
    }

    /**
     * A disconnect is ignored and the queue is left as it is.
     */
    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
