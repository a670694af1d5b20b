package app.ui2;

public abstract class AdTypeSwitchMap3 {

    public static final int[] $SwitchMap$app$ui2$TrackFormat;

    static {
        int[] map = new int[TrackFormat.values().length];
        try {
            TrackFormat sdkAd = TrackFormat.SDKXAD;
            map[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$ui2$TrackFormat = map;
    }
}
