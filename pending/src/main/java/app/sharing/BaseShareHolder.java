package app.sharing;

import w1.c_2;

/**
 * Abstract base whose parent is always built with all-null arguments.
 */
public abstract class BaseShareHolder extends c_2 {

    protected BaseShareHolder() {
        super(null, null, null, null, null);
    }
}
