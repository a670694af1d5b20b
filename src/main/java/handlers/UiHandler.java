package handlers;

import android.os.Handler;
import android.os.Looper;

/** A main-thread handler owned by one screen (the audio editor dialog posts its UI steps here). */
public class UiHandler extends Handler {
    public final Object owner;

    public UiHandler(Object owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }
}
