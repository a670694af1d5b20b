/*
 * Kotlin function object that handles the server reply to the code bottom sheet's requests, chosen
 * by type. Type 0 restores the sheet and, on HTTP 200 with result SUCCESS, toasts the server's
 * message. Other types check the reply. On success they send the entered code to the add-code
 * endpoint and pass that reply to a further handler. On failure they show the server's message and
 * restore the sheet. Every path returns Unit.
 */
package app.welvoria;

import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.actions.DispatchLambda;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import bindings.AudioItemBinding;

import com.aldevan.solsavel.model.ResponseSendOTP;
import com.aldevan.solsavel.remote.ApiUtils;
import com.aldevan.solsavel.remote.SubscribeNewResponseKt;
import com.aldevan.solsavel.view.welvoRia.otpView;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import retrofit2.Response;

import io.reactivex.Single;


import kotlin.text.StringsKt;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class OtpResponseHandler extends Lambda implements Function1 {
    public final int type;
    public final OtpBottomSheet sheet;

    public OtpResponseHandler(OtpBottomSheet otpBottomSheet, int i) {
        // super(1) declares that this Lambda takes one argument.
        super(1);
        this.type = i;
        this.sheet = otpBottomSheet;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        String message;
        switch (this.type) {
            case 0:
                Response respose = (Response) obj;
                ResponseSendOTP responseSendOTP = (ResponseSendOTP) respose.body();
                OtpBottomSheet otpBottomSheet = this.sheet;
                // The sheet is restored before the reply is checked, so it becomes usable again
                // whatever the outcome.
                OtpBottomSheet.showContentHideProgress(otpBottomSheet);
                if (respose.code() == 200) {
                    // body() can be null, for example on an error response, so each read is
                    // null-guarded.
                    if (Intrinsics.areEqual(responseSendOTP != null ? responseSendOTP.getRESULT() : null, "SUCCESS") && responseSendOTP != null && (message = responseSendOTP.getRESPONSE()) != null) {
                        FragmentActivity activity = otpBottomSheet.getActivity();
                        if (activity != null) {
                            // Replaces "OTP" with "Code" ignoring case, so "OTP sent" becomes
                            // "Code sent". 1 is Toast.LENGTH_LONG.
                            Toast.makeText(activity, StringsKt.replace(message, "OTP", "Code", true), 1).show();
                        }
                    }
                }
                break;
            default:
                Response respose2 = (Response) obj;
                ResponseSendOTP responseSendOTP2 = (ResponseSendOTP) respose2.body();
                // Needs both HTTP 200 and SUCCESS. A 200 reply with any other result counts as
                // failure.
                boolean succeeded = respose2.code() == 200 && Intrinsics.areEqual(responseSendOTP2 != null ? responseSendOTP2.getRESULT() : null, "SUCCESS");
                OtpBottomSheet otpBottomSheet2 = this.sheet;
                if (succeeded) {
                    AudioItemBinding audioItemBinding = otpBottomSheet2.binding;
                    // With a null binding the code text is null, and the request is still sent
                    // with it.
                    String oTPText = audioItemBinding != null ? ((otpView) audioItemBinding.edOtpView).getOTPText() : null;
                    Single request = ApiUtils.getPLusYouClubApiService("https://api.service.example/")
                            .addOTP("1.67", "JSON", otpBottomSheet2.mobile, oTPText, "ADD_OTP").subscribeOn(io.reactivex.schedulers.Schedulers.io());
                    // subscribeOn io runs the request off the main thread, and observeOn the main
                    // thread delivers the reply where views can be touched.
                    Scheduler mainScheduler = AndroidSchedulers.mainThread();
                    // Unlike the failure branch, this branch does not call
                    // showContentHideProgress.
                    SubscribeNewResponseKt.subscribeNewResponse(request.observeOn(mainScheduler), new DispatchLambda(14, otpBottomSheet2, oTPText));
                } else {
                    AudioItemBinding audioItemBinding2 = otpBottomSheet2.binding;
                    TextView textView = audioItemBinding2 != null ? (TextView) audioItemBinding2.tvErrorMsg : null;
                    if (textView != null) {
                        // Shows the server's message as the error, and a null body clears the
                        // text.
                        textView.setText(responseSendOTP2 != null ? responseSendOTP2.getRESPONSE() : null);
                    }
                    OtpBottomSheet.showContentHideProgress(otpBottomSheet2);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
