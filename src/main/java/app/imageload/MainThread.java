/*
 * Holds two process-wide statics: a handler bound to the main looper and a shared HashMap.
 */
package app.imageload;

import android.os.Looper;

import java.util.HashMap;

public abstract class MainThread {
    public static final ImageLoadHandler mainHandler = new ImageLoadHandler(Looper.getMainLooper(), 0);
    public static final HashMap cache = new HashMap();
}
