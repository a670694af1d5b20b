package holders;

import delegates.Delegate;

/**
 * Holds the delegate.Delegate a clicked view runs (app.task.DispatchingClickListener kind 17);
 * a holder without one only logs the click.
 */
public class DelegateHolder {
    public Delegate delegate;

    public DelegateHolder(Delegate delegate) {
        this.delegate = delegate;
    }
}
