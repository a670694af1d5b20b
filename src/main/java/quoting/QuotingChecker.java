package quoting;

/** Tells whether a string must be quoted to be written as a plain scalar. */
public interface QuotingChecker {
    boolean needsQuoting(String string);
}
