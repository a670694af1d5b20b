package app.actions2;

/**
 * Drives the call screen: screen is the screen it shows on (a screens.InCallScreen).
 */
public class CallScreenPresenter {
    public Object screen;

    public CallScreenPresenter(Object screen) {
        this.screen = screen;
    }
}
