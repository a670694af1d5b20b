/*
 * Holds a static int table with one slot per AdSourceType constant; slot 1 is set to 1 and every
 * other slot stays 0.
 */
package app.ui2;

public abstract class AdTypeSwitchMap3 {

    public static final int[] $SwitchMap$app$ui2$TrackFormat;

    static {
        int[] map = new int[AdSourceType.values().length];
        try {
            AdSourceType sdkAd = AdSourceType.SDKXAD;
            map[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$ui2$TrackFormat = map;
    }
}
