package incall.ui;

/**
 * The state of the call that goes with a {@link PrimaryCallInfo} in the post-call screens' shared
 * pair. Its callers only hand it on; they read nothing from it.
 */
public class CallState {
}
