package app.seekbar;

/** A seekbar listener that follows the value where the user lets go of the thumb. */
public interface SeekbarFinalValueListener {
}
