/*
 * Maps AdSourceType ordinals to switch case numbers: SDKXAD gets 1 and every other source stays 0,
 * so a switch over this array sends them to its default branch.
 */
package app.ui2;

public abstract class AdTypeSwitchMap2 {
    public static final int[] $SwitchMap$callbacks$AdSourceType;

    static {
        int[] ordinals = new int[AdSourceType.values().length];
        try {
            ordinals[AdSourceType.SDKXAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$callbacks$AdSourceType = ordinals;
    }
}
