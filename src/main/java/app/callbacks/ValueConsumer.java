package app.callbacks;

/**
 * Takes one value. The first commit names it consumers.ValueConsumer and function.ValueConsumer
 * as well.
 */
public interface ValueConsumer {
    void accept(Object value);
}
