package creation;

/**
 * What a transport backend is created with: the application context and the wall and monotonic
 * clocks (transport.BackendRegistry hands them to each backend it creates).
 */
public final class AlarmVideoPlayerBinding {
    public final Object context;
    public final Object primaryClock;
    public final Object secondaryClock;

    public AlarmVideoPlayerBinding(Object context, Object primaryClock, Object secondaryClock) {
        this.context = context;
        this.primaryClock = primaryClock;
        this.secondaryClock = secondaryClock;
    }
}
