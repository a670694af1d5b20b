package iv;

import java.util.Vector;

/**
 * A source of loaded rows (b) that a paged list (ms.r_2) reads; y() tells it that more rows
 * arrived after the ones it holds.
 */
public abstract class RowSource {
    public final Vector b = new Vector();

    public abstract void y();
}
