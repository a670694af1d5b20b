package viewtags;

/**
 * The two view tag ids a batch of views is marked with: one gets the time of the marking, the
 * other is cleared. -1 switches a tag off.
 */
public final class ViewTagHolder {
    public final int timestampTagId;
    public final int resetTagId;

    public ViewTagHolder(int timestampTagId, int resetTagId) {
        this.timestampTagId = timestampTagId;
        this.resetTagId = resetTagId;
    }
}
