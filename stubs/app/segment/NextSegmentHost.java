// Stand-in for the PhotoMovie library's TransitionSegment prepare listener (not served; the first
// commit merges it into app.media3.IntCallback as kind 10): it passes the next segment's
// readiness on to the transition's own host.
package app.segment;

public final class NextSegmentHost implements Segment.Host {
    public final Segment transition;

    public NextSegmentHost(Segment transition) {
        this.transition = transition;
    }

    @Override
    public void notifyHost() {
        if (transition.host != null) {
            transition.host.notifyHost();
        }
    }
}
