/*
 * Abstract base that gives each subclass one public, mutable int counter starting at zero.
 */
package app.imageload;

public abstract class CountHolder {
    public int count = 0;
}
