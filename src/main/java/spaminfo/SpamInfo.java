package spaminfo;

/** What is known about a number's spam status when its spam notification was posted. */
public final class SpamInfo {
    public final boolean isSpam;

    public SpamInfo(boolean isSpam) {
        this.isSpam = isSpam;
    }
}
