package delegates;

/** Work that a click hands on to (app.task.DispatchingClickListener kind 17 runs it). */
public interface Delegate {
    void execute();
}
