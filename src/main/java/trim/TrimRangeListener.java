package trim;

/**
 * Told when the trim range changes: thumb is 0 while dragging is not reported, 1 for the start
 * thumb, 2 for the end thumb; side is 1 when the minimum moved; start and end are in milliseconds.
 */
public interface TrimRangeListener {
    void updateTrimRange(int thumb, int side, long start, long end);
}
