package stats;

/** Where a stats event goes (the SDK session) and its flags; videolist.TaskRunnable (kind 6) sends events through it. */
public final class StatsSender {
    public final Object session;
    public final int flags;

    public StatsSender(Object session, int flags) {
        this.session = session;
        this.flags = flags;
    }
}
