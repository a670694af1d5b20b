package tasks;

/**
 * The arguments of a data task: the context it runs in, the manager that handles it and the
 * request it answers.
 */
public final class TaskArgs {
    public final Object context;
    public final Object manager;
    public final Object request;

    public TaskArgs(Object context, Object manager, Object request) {
        this.context = context;
        this.manager = manager;
        this.request = request;
    }
}
