package app.phone;

// Start (inclusive) and end (exclusive) offsets of a match.
public final class MatchRange {
    /**
     * Both offsets index into the string the range was matched against.
     */
    public int end;
    public int start;

    public MatchRange(int i, int i2) {
        this.start = i;
        this.end = i2;
    }
}
