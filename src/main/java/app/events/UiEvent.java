package app.events;

/** User actions of the dialer's performance report, with their wire numbers. */
public enum UiEvent {
    UNKNOWN(0),
    TEXT_CHANGE_WITH_INPUT(6),
    SCROLL(7),
    CLICK_CALL_LOG_ITEM(100),
    OPEN_CALL_DETAIL(101),
    CLOSE_CALL_DETAIL_WITH_CANCEL_BUTTON(102),
    OPEN_SEARCH(300),
    HIDE_KEYBOARD_IN_SEARCH(301),
    CLOSE_SEARCH_WITH_HIDE_BUTTON(302);

    public final int value;

    UiEvent(int value) {
        this.value = value;
    }

    /** The action with this wire number, or null for numbers this build does not know. */
    public static UiEvent forNumber(int value) {
        for (UiEvent event : values()) {
            if (event.value == value) {
                return event;
            }
        }
        return null;
    }
}
