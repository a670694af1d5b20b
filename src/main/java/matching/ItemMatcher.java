package matching;

/** Tells whether an item is of the kind a list handles. */
public interface ItemMatcher {
    boolean matches(Object item);
}
