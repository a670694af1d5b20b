package tasks;

/** A repeated-tap detector fed by app.clicks.ViewTouchListener (kind 2) on each finger lift. */
public abstract class TapTracker {
    public long lastTapTime;
    public boolean recentTap;

    public abstract void onTap();
}
