package buttonids;

import app.incallscreen.InCallScreenFragment;

/** Names of the in-call button ids (InCallScreenFragment's BUTTON_ constants) for messages and logs. */
public final class InCallButtonIds {
    private InCallButtonIds() {
    }

    public static String toString(int id) {
        switch (id) {
            case InCallScreenFragment.BUTTON_MUTE:
                return "MUTE";
            case InCallScreenFragment.BUTTON_AUDIO:
                return "AUDIO";
            case InCallScreenFragment.BUTTON_HOLD:
                return "HOLD";
            case InCallScreenFragment.BUTTON_DIALPAD:
                return "DIALPAD";
            default:
                return "INVALID_BUTTON: " + id;
        }
    }
}
