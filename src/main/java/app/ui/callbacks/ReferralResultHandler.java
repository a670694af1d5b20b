/*
 * Kotlin one-argument function used as a callback to drive the referral screen's progress bar.
 * Mode 0 shows the bar. Mode 1 hides it. Any other mode treats the argument as an error, hides the
 * bar and shows a generic message. Each view change is sent to the UI thread through a
 * ProgressVisibilityTask.
 */
package app.ui.callbacks;

import com.aldevan.solsavel.view.referralmodule.ReferralModuleActivity;

import app.sheet.ViewFinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReferralResultHandler extends Lambda implements Function1 {
    public final int mode;
    public final ReferralModuleActivity activity;

    public ReferralResultHandler(ReferralModuleActivity referralModuleActivity, int mode) {
        // The 1 passed up is the function's arity, which matches Function1.
        super(1);
        this.mode = mode;
        this.activity = referralModuleActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every mode returns Unit, so callers get no result value.
        Unit unit = Unit.INSTANCE;
        ReferralModuleActivity referralModuleActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Note that the modes are swapped here: handler mode 0 builds task mode 1, which
                // shows the bar.
                referralModuleActivity.runOnUiThread(new ProgressVisibilityTask(referralModuleActivity, 1));
                return unit;
            case 1:
                referralModuleActivity.runOnUiThread(new ProgressVisibilityTask(referralModuleActivity, 0));
                return unit;
            default:
                // The argument must be a Throwable or null; any other type makes this cast throw.
                Throwable throwable = (Throwable) obj;
                referralModuleActivity.runOnUiThread(new ProgressVisibilityTask(referralModuleActivity, 0));
                // The user sees the same fixed text whatever the error was.
                ViewFinder.showMessage(referralModuleActivity, "Something went wrong", 24, UnitLambda.FIVE, 8);
                return unit;
        }
    }
}
