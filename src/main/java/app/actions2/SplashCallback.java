package app.actions2;

import com.aldevan.solsavel.incallui.Splashscreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when the splash screen's message sheet about an unsupported share (several videos at once)
 * goes away: the launch carries on to the next screen. Kind 9 follows a share with text, kind 10 a
 * share of streams only; both move on the same way.
 */
public final class SplashCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final Splashscreen activity;
    public final int kind;

    public SplashCallback(Splashscreen activity, int kind) {
        super(1);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Boolean dismissedByAction) {
        activity.openNextScreen();
        return Unit.INSTANCE;
    }
}
