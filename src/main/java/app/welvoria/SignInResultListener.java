/*
 * Handles the outcome of the sign-in flow started by LoginActivity. Mode 0 takes the Google
 * sign-in activity result. Unless the result is OK, it finishes the activity with
 * "User_Cancelled"; otherwise it asks GoogleSignIn for the account and attaches a mode 2 instance
 * of this class as the failure listener. Every mode shares one onFailure, which shows a short
 * toast and finishes with "Error".
 */
package app.welvoria;

import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.aldevan.solsavel.view.welvoRia.LoginActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;
import app.ui.callbacks.CallbackRouter;
import app.holder.BundleFactory;
import app.sheet.ViewFinder;

// Google sign-in result and failure handlers of LoginActivity, picked by mode.
public final class SignInResultListener implements ActivityResultCallback, OnFailureListener {
    /**
     * 0 selects the Google sign-in branch of onActivityResult, and any other value selects the
     * credential branch. onFailure does not read it.
     */
    public final int mode;

    public final LoginActivity activity;

    public SignInResultListener(LoginActivity activity, int mode) {
        this.mode=mode;
        this.activity=activity;
    }


    @Override
    public void onActivityResult(Object result) {
        switch (mode) {
            case 0: {
                LoginActivity activity2 = this.activity;
                int defaultMode = LoginActivity.DEFAULT_MODE;
                ActivityResult it = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(it, "result");
                // -1 is Activity.RESULT_OK. Any other result code finishes the activity with
                // "User_Cancelled".
                if (it.getResultCode() == -1) {
                    // The Task is resolved from the result's data Intent. Success goes to the
                    // CallbackRouter chain and failure goes to onFailure of a mode 2 instance.
                    Task task = GoogleSignIn.getSignedInAccountFromIntent(it.getData());

                    task.addOnSuccessListener((new CallbackRouter(new androidx.fragment.app.r_2(activity2, 27),26))).addOnFailureListener((OnFailureListener)(new SignInResultListener(activity2,2)));


                } else {

                    activity2.finishWithStatus("User_Cancelled");
                }
            }
            break;
            default: {
                ActivityResult result2 = (ActivityResult) result;
                LoginActivity activity = this.activity;
                int mode2 = LoginActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(result2, "result");


                try {
                    // oneTapClient is never initialized, so reading it always fails here.
                    if (false) {
                        throw (ApiException) null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("oneTapClient");
                    throw null;

                } catch (ApiException e) {
                    // Status codes 7 and 16 end the handler silently. Any other code shows a
                    // message built around the exception's localized message, with NO_OP_FIRST as
                    // its callback.
                    switch (e.getStatusCode()) {
                        case 7:
                    break;
                        case 16:
                        break;
                        default:
                            ViewFinder.showMessage(activity, BundleFactory.buildMessage("Couldn't get credential from result. (", e.getLocalizedMessage(), ")"),24,EmptyBooleanLambda.NO_OP_FIRST,8);

                }
                }
            }
        }
    }

    @Override
    public void onFailure(Exception it) {





            LoginActivity activity = this.activity;

            int defaultMode = LoginActivity.DEFAULT_MODE;
            // Both checks throw a NullPointerException on null, before any UI work.
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullParameter(it, "it");
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, "Sign in Error", 0).show();
            // Every failure finishes with "Error", whatever the exception; the exception is only
            // null-checked.
            activity.finishWithStatus("Error");


    }
}
