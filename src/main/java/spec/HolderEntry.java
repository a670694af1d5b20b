package spec;

/** What a unit of work is: its id and the class of the worker that does it. */
public final class HolderEntry {
    public final String id;
    public final String workerClass;

    public HolderEntry(String id, String workerClass) {
        this.id = id;
        this.workerClass = workerClass;
    }

    /** Valid when it names a worker class. */
    public boolean isValid() {
        return workerClass != null && !workerClass.isEmpty();
    }
}
