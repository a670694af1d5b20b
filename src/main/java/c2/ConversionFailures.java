package c2;

import java.util.Iterator;

/**
 * The failure raised for a list entry that the caller has no conversion for (app.core.ServiceHelper,
 * kind 9: a notification person that is not a plain string); the entry is taken off the iterator
 * and named in the message.
 */
public final class ConversionFailures {
    private ConversionFailures() {
    }

    public static RuntimeException j(Iterator<?> iterator) {
        return new ClassCastException("No conversion for " + iterator.next());
    }
}
