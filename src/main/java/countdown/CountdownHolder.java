package countdown;

/**
 * The record button's running countdown: the handler that posts its ticks, the tick runnable and
 * the label that shows the seconds left. VideoRecordActivity cancels the ticks and clears the
 * label when it closes.
 */
public final class CountdownHolder {
    public Object handler;
    public Object tickRunnable;
    public Object label;
}
