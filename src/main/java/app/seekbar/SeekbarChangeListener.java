package app.seekbar;

/** Told the value (a Long, in milliseconds) a seekbar's thumb was moved to. */
public interface SeekbarChangeListener {
    void onValueChanged(Number value);
}
