package movie;

/** How MeldeDexView fits the video into the view (its setScaleType / getmScaleType). */
public enum ScaleType {
    FIT_XY,
    CENTER_CROP
}
