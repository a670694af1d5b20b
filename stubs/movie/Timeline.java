// Stand-in for com.hw.photomovie.PhotoMovie together with com.hw.photomovie.model.PhotoSource
// (PhotoMovie library, not served; the first commit merges the two under this name): a movie's
// segments, their picker and total duration, the source it was made from (data), and a photo
// source's photos (sources).
package movie;

import android.util.SparseArray;

import java.util.LinkedList;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import app.segment.Segment;

public class Timeline {
    public final LinkedList<Segment> segments = new LinkedList<>();
    public Object segmentPicker;
    public int duration;
    public Timeline data;
    public Object counter;
    public Vector sources;
    public SparseArray sparseItems;
    public ConcurrentHashMap lookup;
}
