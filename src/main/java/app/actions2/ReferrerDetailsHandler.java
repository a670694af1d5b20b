/*
 * Kotlin function object bound to a Splashscreen receiver: it takes install-referrer details,
 * rejects null through checkNotNullParameter, posts a runnable carrying the details and the splash
 * screen to that screen's UI thread, and returns Unit.
 */
package app.actions2;

import android.app.Activity;

import com.android.installreferrer.api.ReferrerDetails;
import com.aldevan.solsavel.incallui.Splashscreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ReferrerDetailsHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object referrerDetails) {
        ReferrerDetails details = (ReferrerDetails) referrerDetails;
        Intrinsics.checkNotNullParameter(details, "p0");
        // The receiver bound in the constructor is cast, so it must be a Splashscreen or this
        // throws.
        Activity splashscreen = (Splashscreen) this.receiver;

        int flag = Splashscreen.DEFAULT_FLAG;
        splashscreen.getClass();
        // Hands the referrer details to the splash screen on the UI thread.
        splashscreen.runOnUiThread(new androidx.activity.r_2(27, details, splashscreen));

        return Unit.INSTANCE;
    }

    /**
     * All arguments pass straight to FunctionReferenceImpl, which keeps the receiver that invoke
     * reads.
     */
    public ReferrerDetailsHandler(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
