package deferred;

/** A call to be made later on receiver. */
public final class DeferredCall {
    public final Object receiver;

    public DeferredCall(Object receiver) {
        this.receiver = receiver;
    }
}
