package app.callbacks;

/**
 * Takes one value. The first commit names it consumers.ValueConsumer and function.ValueConsumer
 * as well. It is also handed to RxJava 2 as a Consumer (doOnSuccess, doOnError).
 */
public interface ValueConsumer extends io.reactivex.functions.Consumer<Object> {
    @Override
    void accept(Object value);
}
