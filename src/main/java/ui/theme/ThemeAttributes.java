package ui.theme;

/**
 * Exposes one shared static array holding five ids in a fixed order.
 */
public abstract class ThemeAttributes {
    // Attribute resource ids.
    public static final int[] attrs = {2130968656, 2130968657, 2130969248, 2130969307, 2130969350};
}
