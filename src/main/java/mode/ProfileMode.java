package mode;

/**
 * The mode of app.profile.Profile2 (the call initiation type), kept as an int like the other
 * shrunk enums: the value is the stored number plus 1, and 0 stands for a number that names no
 * mode. Same rule as app.call.VideoCallHandler.InitiationType.
 */
public final class ProfileMode {
    private ProfileMode() {
    }

    public static int forNumber(int number) {
        return number >= 0 ? number + 1 : 0;
    }
}
