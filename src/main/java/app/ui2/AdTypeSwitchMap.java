/*
 * Declares an abstract class with no members, so it holds no state or behaviour.
 */
package app.ui2;

public abstract class AdTypeSwitchMap {
}
