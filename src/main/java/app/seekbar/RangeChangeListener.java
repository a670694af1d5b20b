package app.seekbar;

/** Told the start and end (Longs, in milliseconds) of a range seekbar after a thumb moved. */
public interface RangeChangeListener {
    void onRangeChanged(Number minValue, Number maxValue);
}
