package androidx.room;

/**
 * Room keeps the id of the suspending transaction a thread runs in a package-private ThreadLocal of
 * RoomDatabase; room-ktx's withTransaction binds it to the coroutine that runs the block. This hands
 * it to the app's copy of that code (app.ui2 resumeWithTransaction).
 */
public final class SuspendingTransactions {
    private SuspendingTransactions() {
    }

    public static ThreadLocal<Integer> idOf(RoomDatabase database) {
        return database.getSuspendingTransactionId();
    }
}
