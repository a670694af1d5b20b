/*
 * A single Function1 that runs one of four unrelated one-argument callbacks, chosen by variant,
 * using three untyped slots whose meaning changes with each variant. Variant 0 opens the first
 * extracted video on the splash screen. Variant 1 handles a URL-shortening response for a referral
 * share. Variant 2 handles a send-OTP sign-up response and opens the code-entry sheet. Any other
 * value configures a campaign video player. Callers must store objects of the types each branch
 * casts to, or invoke throws ClassCastException. Every branch returns Unit.
 */
package app.actions2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import app.campaign.CampaignModel;
import app.campaign.ui.PlayerViewHolder;
import app.dispatch.MultiDispatchHandler;
import com.yash.youtube_extractor.exceptions.ExtractionException;
import app.holder2.LoginViews;
import retrofit2.Response;
import app.welvoria.OtpBottomSheet;
import app.sheet.ViewFinder;
import app.ui.callbacks.UnitLambda;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import com.aldevan.solsavel.incallui.Splashscreen;
import com.aldevan.solsavel.model.ResponseSendOTP;
import com.aldevan.solsavel.model.ShortenedUrlModel;
import com.aldevan.solsavel.view.NewFlickstreePlayerView;
import com.aldevan.solsavel.view.referralmodule.ReferralModuleActivity;
import com.aldevan.solsavel.view.welvoRia.SignUpActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ResponseHandler extends Lambda implements Function1 {
    // Selects which of the merged callbacks invoke() runs
    public final int variant;
    public final Object holder;
    public final Object text;
    public final Object extra;

    /**
     * Arguments come in the order holder, extra, text. For variant 0, for example, holder is the
     * URL list, extra is the Splashscreen and text is the source label.
     */
    public ResponseHandler(Object holder, Object extra, Object text, int variant) {
        super(1);
        this.variant = variant;
        this.holder = holder;
        this.extra = extra;
        this.text = text;
    }

    /**
     * Builds the variant 2 callback: country goes in text and email goes in extra, which the OTP
     * branch reads back.
     */
    public ResponseHandler(SignUpActivity signUpActivity, String country, String email) {
        super(1);
        this.variant = 2;
        this.holder = signUpActivity;
        this.text = country;
        this.extra = email;
    }

    @Override // app.util.functions.Function1
    public final Object invoke(Object arg) {
        int variant = this.variant;
        // value starts empty and stays empty when a branch does not fill it. The OTP sheet
        // therefore gets an empty mobile number for countries other than IN, and the player gets
        // an empty URL when the first entry is null.
        String value = "";
        Object text = this.text;
        Object extra = this.extra;
        Unit unit = Unit.INSTANCE;
        Object holder = this.holder;
        switch (variant) {
            case 0:
                String source = (String) text;
                Unit extractArg = (Unit) arg;
                ArrayList urls = (ArrayList) holder;
                Splashscreen splashscreen = (Splashscreen) extra;
                try {
                    // An empty list is not an error: nothing opens and nothing is reported.
                    if (urls.size() > 0) {
                        String videoUrl = (String) urls.get(0);
                        int flag = Splashscreen.DEFAULT_FLAG;
                        splashscreen.openVideoFromNotification(videoUrl, "", "roposo_video", false);
                    }
                } catch (ExtractionException e) {
                    String message = e.getMessage();
                    int flag = Splashscreen.DEFAULT_FLAG;
                    splashscreen.reportImportError(source, message, "");
                    splashscreen.showImportErrorToast();
                    splashscreen.openNextScreen();
                } catch (Exception error) {
                    String message = error.getMessage();
                    int flag = Splashscreen.DEFAULT_FLAG;
                    splashscreen.reportImportError(source, message, "");
                    splashscreen.showImportErrorToast();
                    splashscreen.openNextScreen();
                }
                return unit;
            case 1:
                Response it = (Response) arg;
                ReferralModuleActivity referralModuleActivity = (ReferralModuleActivity) holder;
                Intrinsics.checkNotNullParameter(it, "it");
                // Only status 200 counts as success. Any other code, including other 2xx codes,
                // shows the generic message.
                if (it.code() == 200) {
                    Object responseBody = it.body();
                    ShortenedUrlModel shortenedUrlModel = (ShortenedUrlModel) responseBody;
                    // A 200 with no body leaves referralCode null, but sharing still goes ahead.
                    referralModuleActivity.referralCode = shortenedUrlModel != null ? shortenedUrlModel.getShortUrl() : null;
                    // extra and text are cast here to the campaign and to the Context used for
                    // sharing.
                    referralModuleActivity.shareByTarget((CampaignModel) extra, (Context) text);
                } else {
                    int state = ReferralModuleActivity.DEFAULT_STATE;
                    ViewFinder.showMessage(referralModuleActivity, "Something went wrong", 24, UnitLambda.FIVE, 8);
                }
                return unit;
            case 2:
                Response respose = (Response) arg;
                String country = (String) text;
                Intrinsics.checkNotNullParameter(respose, "respose");
                Object body = respose.body();
                SignUpActivity signUpActivity = (SignUpActivity) holder;
                LoginViews errorBinding = signUpActivity.binding;
                // These view updates run before the status check, so they apply to every response,
                // successful or not.
                TextView textView = errorBinding != null ? (TextView) errorBinding.errorView : null;
                if (textView != null) {
                    textView.setVisibility(0);
                }
                LoginViews progressBinding = signUpActivity.binding;
                ProgressBar progressBar = progressBinding != null ? (ProgressBar) progressBinding.progressBar : null;
                if (progressBar != null) {
                    progressBar.setVisibility(8);
                }
                // The sheet needs both a 200 status and a RESULT exactly equal to "SUCCESS"
                // (case-sensitive). Otherwise nothing more happens.
                if (respose.code() == 200) {
                    ResponseSendOTP responseSendOTP = (ResponseSendOTP) body;
                    if (Intrinsics.areEqual(responseSendOTP != null ? responseSendOTP.getRESULT() : null, "SUCCESS")) {
                        if (responseSendOTP != null) {
                            String response = responseSendOTP.getRESPONSE();
                            if (response != null) {
                                // Every "OTP" in the server message, in any case, is shown as
                                // "Code"; for example, "otp sent" becomes "Code sent".
                                Toast.makeText(signUpActivity, StringsKt.replace(response, "OTP", "Code", true), 1).show();
                            }
                        }
                        LoginViews phoneBinding = signUpActivity.binding;
                        // The dial code is the text after the first "+". For example, "+91" splits
                        // to ["", "91"], giving "91", and "91" with no plus gives "91" itself. A
                        // null binding yields the string "null".
                        List split = StringsKt.split(String.valueOf(phoneBinding != null ? ((EditText) phoneBinding.mobileField).getText() : null), new String[]{"+"}, false, 0);
                        signUpActivity.countryDialCode = (String) (split.size() > 1 ? split.get(1) : split.get(0));
                        // A mobile number is built only for country IN, as dial code plus suffix;
                        // for example, "91" + "9876543210" = "919876543210".
                        if (StringsKt.equals(country, "IN", true)) {
                            String dialCode = signUpActivity.countryDialCode;
                            LoginViews suffixBinding = signUpActivity.binding;
                            value = dialCode + String.valueOf(suffixBinding != null ? ((EditText) suffixBinding.mobileSuffixField).getText() : null);
                        }
                        String email = (String) extra;
                        String countryCode;
                        if (country != null) {
                            // Locale.ROOT keeps the uppercase mapping independent of the device
                            // language.
                            countryCode = country.toUpperCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(countryCode, "toUpperCase(...)");
                        } else {
                            countryCode = null;
                        }
                        LoginViews firstNameBinding = signUpActivity.binding;
                        String firstName = StringsKt.trim(String.valueOf(firstNameBinding != null ? ((EditText) firstNameBinding.firstNameField).getText() : null)).toString();
                        LoginViews lastNameBinding = signUpActivity.binding;
                        String lastName = StringsKt.trim(String.valueOf(lastNameBinding != null ? ((EditText) lastNameBinding.lastNameField).getText() : null)).toString();
                        // String.valueOf turns a null titleText into "null", so gender is never
                        // null.
                        String gender = String.valueOf(signUpActivity.titleText).toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(gender, "toLowerCase(...)");
                        OtpBottomSheet otpBottomSheet = new OtpBottomSheet();
                        Bundle bundle = new Bundle();
                        bundle.putString("ARG_MOBILE", value);
                        bundle.putString("ARG_EMAIL", email);
                        bundle.putString("ARG_COUNTRY", countryCode);
                        bundle.putString("ARG_FROM_MODULE", "SIGNUP");
                        bundle.putString("ARG_FIRSTNAME", firstName);
                        bundle.putString("ARG_LASTNAME", lastName);
                        bundle.putString("ARG_GENDER", gender);
                        otpBottomSheet.setArguments(bundle);
                        otpBottomSheet.show(signUpActivity.getSupportFragmentManager(), "otpBottomSheet");
                    }
                }
                return unit;
            default:
                Boolean isReplay = (Boolean) arg;
                ArrayList playerUrls = (ArrayList) holder;
                try {
                    // With no URLs, the player and the holder are left untouched.
                    if (playerUrls.size() > 0) {
                        PlayerViewHolder playerViewHolder = (PlayerViewHolder) extra;
                        NewFlickstreePlayerView playerView = (NewFlickstreePlayerView) playerViewHolder.binding.playerView;
                        MultiDispatchHandler multiDispatchHandler = new MultiDispatchHandler(playerView, 13);
                        String firstUrl = (String) playerUrls.get(0);
                        // A null first entry falls back to the empty value.
                        if (firstUrl != null) {
                            value = firstUrl;
                        }
                        NewFlickstreePlayerView.applyVideoUrls(playerView, new String[]{value});
                        NewFlickstreePlayerView.applyEnglishLanguage(playerView);
                        multiDispatchHandler.setVideoSource(null, "Campaign Creative", "CampaignPlayer");
                        // Playback is set not to loop and not to start on its own. The thumbnail
                        // is read from the ObjectRef at invoke time, so any write to that ref
                        // before invoke is picked up.
                        playerView.repeatEnabled = false;
                        playerView.playWhenReady = false;
                        playerView.thumbUrl = (String) ((Ref.ObjectRef) text).element;
                        playerView.likeContainer.setVisibility(8);
                        NewFlickstreePlayerView.applyUiControllersVisible(playerView);
                        multiDispatchHandler.ensureProgressBar();
                        playerView.initializePlayer();
                        // Assigned only after initialization succeeds. Any exception is logged
                        // and leaves the holder's player unchanged.
                        playerViewHolder.player = playerView;
                    }
                } catch (Exception e) {
                    Log.e("ResponseHandler", "Campaign player setup failed", e);
                }
                return unit;
        }
    }
}
