/*
 * Declares a single callback method that takes no arguments and signals completion.
 */
package app.missedcall;

public interface CompletionListener {

    void onComplete();

}
