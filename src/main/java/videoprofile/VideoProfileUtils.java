package videoprofile;

/**
 * Video upgrade states of a call's video session (call.Call2.VideoSession.requestId: 0 none,
 * 1 waiting for the other side, 2 failed, 3 asked by the other side, 4 refused).
 */
public final class VideoProfileUtils {
    private VideoProfileUtils() {
    }

    /** True while this side's request to upgrade to video waits for an answer. */
    public static boolean isPendingUpgrade(int requestId) {
        return requestId == 1;
    }
}
