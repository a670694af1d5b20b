package async;

/**
 * Which screen's tabs VideoCallHandler links to a pager (its payload): kind 3 is the onboarding,
 * any other kind the campaign details.
 */
public final class TabConfig {
    public final int kind;

    public TabConfig(int kind) {
        this.kind = kind;
    }
}
