package app.fling;

/**
 * The fragment that holds an answer method (the swipe control of the incoming-call screen); the
 * method looks it up among its parents.
 */
public interface ToolbarHost {
}
