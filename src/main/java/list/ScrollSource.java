package list;

/**
 * What scroll/ScrollStateListener's second constructor is given: the shrinker merged a second
 * listener into that class, whose source it does not keep. No member is called on it.
 */
public interface ScrollSource {
}
