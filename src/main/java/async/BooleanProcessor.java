package async;

/** Work run off the main thread on one value; its result goes back to the caller. */
public interface BooleanProcessor {
    Object process(Object value);
}
