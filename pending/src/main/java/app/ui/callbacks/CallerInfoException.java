package app.ui.callbacks;

/**
 * Declares no members of its own; all behaviour comes from the superclass.
 */
public final class CallerInfoException extends b3.i_2 {
}
