package app.video;

/** Builds the state object a transition starts from. */
public interface Delegate {
    Object buildState();
}
