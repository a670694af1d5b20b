package foreground;

/** Shows the notifications of workers that run in the foreground; queue runs its tasks in order. */
public final class ForegroundNotifier {
    public final Object queue;

    public ForegroundNotifier(Object queue) {
        this.queue = queue;
    }
}
