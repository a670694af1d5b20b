package state;

/** What the audio editor works on, shared between its screens: the picked sound and the saved ringtone. */
public final class AppState {
    /** 1 once a sound has been picked from the music list. */
    public static int type;
    public static String title;
    public static String path;
    public static String currentName;
    public static String selectedAudio;
    public static String ringtonePath;

    private AppState() {
    }
}
