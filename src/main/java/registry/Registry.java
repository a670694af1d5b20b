package registry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The live registrations; videolist.TaskRunnable (kind 22) disposes and removes one. */
public final class Registry {
    public final List<RegistryEntry> entries = new CopyOnWriteArrayList<>();
}
