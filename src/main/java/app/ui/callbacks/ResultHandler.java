/*
 * Reacts to the stages of a request made from InviteModuleActivity, and CallbackRouter's accept
 * forwards its variants 0 to 2 to this invoke. Every stage changes the UI only by posting a
 * ProgressVisibilityRunnable through runOnUiThread, so invoke can be called from any thread.
 */
package app.ui.callbacks;

import app.sheet.ViewFinder;

import com.aldevan.solsavel.view.referralmodule.InviteModuleActivity;

/**
 * Variant 0 takes the subscription and shows progress, and 1 takes the response and hides it. Any
 * other variant takes a Throwable, hides progress and shows an error message. Every path returns
 * kotlin.Unit.INSTANCE.
 */
public final class ResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final int variant;
    public final InviteModuleActivity activity;

    public ResultHandler(InviteModuleActivity inviteModuleActivity, int variant) {
        // Arity 1 matches Function1's single-argument invoke below.
        super(1);
        this.variant = variant;
        this.activity = inviteModuleActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        InviteModuleActivity inviteModuleActivity = this.activity;
        switch (variant) {
            case 0: {
                // Each branch casts obj to the type its stage delivers, so a value of another type
                // throws ClassCastException before any UI change.
                io.reactivex.disposables.Disposable subscription = (io.reactivex.disposables.Disposable) obj;
                int requestCode = InviteModuleActivity.REQUEST_CODE;
                inviteModuleActivity.runOnUiThread(new ProgressVisibilityRunnable(inviteModuleActivity, 1));
                return unit;
            }
            case 1: {
                retrofit2.Response response = (retrofit2.Response) obj;
                int requestCode = InviteModuleActivity.REQUEST_CODE;
                inviteModuleActivity.runOnUiThread(new ProgressVisibilityRunnable(inviteModuleActivity, 0));
                return unit;
            }
            default: {
                Throwable error = (Throwable) obj;
                int requestCode = InviteModuleActivity.REQUEST_CODE;
                inviteModuleActivity.runOnUiThread(new ProgressVisibilityRunnable(inviteModuleActivity, 0));
                // The error itself is not inspected and the message text is fixed. UnitLambda.TWO,
                // which only unboxes a Boolean, is passed as its callback.
                ViewFinder.show(inviteModuleActivity, "Something went wrong", 24, UnitLambda.TWO, 8);
                return unit;
            }
        }
    }
}
