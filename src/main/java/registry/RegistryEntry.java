package registry;

/** One registration; flagged disposed when it is removed from its Registry (videolist.TaskRunnable kind 22). */
public final class RegistryEntry {
    public volatile boolean disposed;
}
