/*
 * Captures the binder of a bound service and opens a one-count latch, so a waiting thread can
 * block on connectedLatch and then read binder. A null binding opens the latch while binder stays
 * null. Disconnection neither clears binder nor touches the latch.
 */
package appevents;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CountDownLatch;

public final class BinderConnection implements ServiceConnection {
    /**
     * Written only in onServiceConnected on the callback thread. A reader should wait on the latch
     * first and still allow for null.
     */
    public IBinder binder;
    // Released once the service connects or binds to null.
    public final CountDownLatch connectedLatch = new CountDownLatch(1);

    @Override // android.content.ServiceConnection
    public final void onNullBinding(ComponentName componentName) {
        Intrinsics.checkNotNullParameter(componentName, "name");
        this.connectedLatch.countDown();
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Intrinsics.checkNotNullParameter(componentName, "name");
        Intrinsics.checkNotNullParameter(iBinder, "serviceBinder");
        this.binder = iBinder;
        this.connectedLatch.countDown();
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        // Only validates the name, and binder keeps its last value.
        Intrinsics.checkNotNullParameter(componentName, "name");
    }
}
