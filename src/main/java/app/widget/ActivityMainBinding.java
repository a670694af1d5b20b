package app.widget;

/**
 * The views and bounds a screen transition starts from, as TaggedDelegate.buildState reads them
 * into an app.state.ParamsState.
 */
public final class ActivityMainBinding {
    public final Object firstView;
    public final Object secondView;
    public final Object thirdView;
    public final Object fourthView;
    public final Object startRect;
    public final Object endRect;
    public final Object playerBinding;

    public ActivityMainBinding(Object firstView, Object secondView, Object thirdView, Object fourthView,
            Object startRect, Object endRect, Object playerBinding) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.startRect = startRect;
        this.endRect = endRect;
        this.playerBinding = playerBinding;
    }
}
