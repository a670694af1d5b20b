package app.shortvideo;

import com.aldevan.solsavel.ringtone.fragment.ShortVideosHomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The "Open App" button of the Facebook videos instructions: opens the Facebook app from the
 * short-video apps list, at the tapped position, as the other apps open directly.
 */
public final class OpenAppCallback implements Function0<Unit> {
    private final ShortVideosHomeFragment fragment;
    private final String appName;
    private final int position;

    public OpenAppCallback(ShortVideosHomeFragment fragment, String appName, int position) {
        this.fragment = fragment;
        this.appName = appName;
        this.position = position;
    }

    @Override
    public Unit invoke() {
        fragment.openShortVideoApp(position, "com.facebook.katana", appName);
        return Unit.INSTANCE;
    }
}
