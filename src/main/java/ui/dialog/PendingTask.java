/*
 * Abstract base giving subclasses a mutable integer progress field.
 */
package ui.dialog;

public abstract class PendingTask {
  public int progress;
}
