package app.state;

import j.AlarmVideoPlayerBinding;
import app.refs.ViewRef;

/** The views and bounds of a screen transition, captured together. */
public final class ParamsState {
    public final ViewRef firstView;
    public final ViewRef secondView;
    public final ViewRef thirdView;
    public final ViewRef fourthView;
    public final Rect2 startRect;
    public final Rect2 endRect;
    public final AlarmVideoPlayerBinding playerBinding;

    public ParamsState(ViewRef firstView, ViewRef secondView, ViewRef thirdView, ViewRef fourthView,
            Rect2 startRect, Rect2 endRect, AlarmVideoPlayerBinding playerBinding) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.startRect = startRect;
        this.endRect = endRect;
        this.playerBinding = playerBinding;
    }
}
