package app.media2;

/** A background task for TaskScheduler: run after delayMillis (at once when not positive). */
public abstract class CallerInfo implements Runnable {
    public boolean scheduled;
    public long delayMillis;
}
