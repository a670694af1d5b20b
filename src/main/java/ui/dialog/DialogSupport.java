package ui.dialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the trimmer's frame extractions in the background and cancels them when the trimmer
 * screen closes.
 */
public final class DialogSupport {
    /** The serial id of the task running on the current thread; cleared by each task. */
    public static final ThreadLocal<String> current = new ThreadLocal<>();
    private static final ExecutorService executor =
            Executors.newFixedThreadPool(2 * Runtime.getRuntime().availableProcessors());
    private static final List<FrameExtractor> tasks = new ArrayList<>();

    private DialogSupport() {
    }

    public static synchronized void execute(FrameExtractor task) {
        task.future = executor.submit(task);
        tasks.add(task);
    }

    /** Cancels every task started here, interrupting the ones running. */
    public static synchronized void clearDialogs() {
        for (FrameExtractor task : tasks) {
            if (task.future != null) {
                task.future.cancel(true);
            }
        }
        tasks.clear();
    }

    public static void dismissAll() {
        clearDialogs();
    }
}
