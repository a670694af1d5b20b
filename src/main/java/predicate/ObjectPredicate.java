package predicate;

/** Tells whether an object passes a test. */
public interface ObjectPredicate {
    boolean test(Object obj);
}
