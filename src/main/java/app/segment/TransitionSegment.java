/*
 * Links the segments on either side of it in state.segments. requestBitmap finds them by position,
 * starts next with a NextSegmentHost pointing back here, and unpauses previous; release pauses and
 * stops previous.
 */
package app.segment;


import java.util.LinkedList;

public abstract class TransitionSegment extends Segment {
	public Segment previous;
	public Segment next;
	
	@Override
	public void requestBitmap() {
		@SuppressWarnings("unchecked")
		LinkedList<Segment> segments = (LinkedList<Segment>) state.segments;
		int index = segments.indexOf(this);
		// Index 0, the last index, and -1 (when this segment is absent) all throw, so the segment
		// needs a neighbour on each side.
		if (index<=0 || index==segments.size()-1) {
			throw new IllegalArgumentException("TransitionSegment must be in the middle of two other Segments");
		}
		previous = segments.get(index-1);
		next = segments.get(index+1);
		if (previous instanceof TransitionSegment || next instanceof TransitionSegment) {
			throw new IllegalArgumentException("TransitionSegment must be in the middle of two other Segments");
		}
		// next reports back through a NextSegmentHost.
		next.host = new NextSegmentHost(this);
		next.start();
		previous.paused = false;
	}
	
	@Override
	public final void release() {
		super.release();
		if (previous != null) {
			previous.paused = true;
			previous.stop();
		}
	}

	@Override
	public final boolean isReady() {
		return false;
	}

	@Override
	public final int getType() {
		return 0;
	}
}
