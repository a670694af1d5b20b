/*
 * Maps VideoType ordinals 0, 1 and 2 to switch case numbers 1, 2 and 3, in an array sized to
 * VideoType's value count.
 */
package app.videolist;

import app.types.VideoType;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$app$types$VideoType;

    static {
        int[] map = new int[VideoType.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$types$VideoType = map;
    }
}
