// Stand-in for com.hw.photomovie.segment.strategy.SegmentPicker (PhotoMovie library, not served):
// picks the segment after the current one.
package playback;

import java.util.LinkedList;

import app.segment.Segment;

public class SegmentPicker {
    public Object segments;
    public Object currentSegment;
    public Object preparedSegment;
    public Object timeline;

    /** The segment after the one playing at the given time; the last one past the end. */
    public Segment pickNextSegment(int time) {
        LinkedList<Segment> list = (LinkedList<Segment>) segments;
        int end = 0;
        for (int i = 0; i < list.size(); i++) {
            end += list.get(i).getDuration();
            if (time < end) {
                return list.get(Math.min(i + 1, list.size() - 1));
            }
        }
        return list.isEmpty() ? null : list.getLast();
    }

    /** The segment after the given one, or null when it is the last. */
    public Segment pickNextSegment(Segment segment) {
        LinkedList<Segment> list = (LinkedList<Segment>) segments;
        int index = list.indexOf(segment);
        return index < 0 || index + 1 >= list.size() ? null : list.get(index + 1);
    }
}
