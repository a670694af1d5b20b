package app.holder2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.gms.common.SignInButton;

/**
 * Views of the login screen (bound by hand in LoginActivity; fields named after their view ids):
 * the country picker, the get-OTP button, the country-code, e-mail and mobile fields, their labels,
 * the mobile row, the progress bar, the Google sign-in button, the toolbar and the policy link.
 */
public final class LoginViews {
    public final ConstraintLayout root;
    public final AutoCompleteTextView autoCountries;
    public final TextView btnGetOtp;
    public final EditText edtCountryCode;
    public final EditText edtEmail;
    public final EditText edtMobile;
    public final TextView lblEmail;
    public final TextView lblMobile;
    public final TextView lblOr;
    public final TextView lblSignup;
    public final LinearLayout linearMObile;
    public final ProgressBar progressBar;
    public final SignInButton signInButton;
    public final Toolbar toolbar;
    public final TextView tvPolicy;

    public LoginViews(ConstraintLayout root, AutoCompleteTextView autoCountries, TextView btnGetOtp,
                      EditText edtCountryCode, EditText edtEmail, EditText edtMobile, TextView lblEmail,
                      TextView lblMobile, TextView lblOr, TextView lblSignup, LinearLayout linearMObile,
                      ProgressBar progressBar, SignInButton signInButton, Toolbar toolbar, TextView tvPolicy) {
        this.root = root;
        this.autoCountries = autoCountries;
        this.btnGetOtp = btnGetOtp;
        this.edtCountryCode = edtCountryCode;
        this.edtEmail = edtEmail;
        this.edtMobile = edtMobile;
        this.lblEmail = lblEmail;
        this.lblMobile = lblMobile;
        this.lblOr = lblOr;
        this.lblSignup = lblSignup;
        this.linearMObile = linearMObile;
        this.progressBar = progressBar;
        this.signInButton = signInButton;
        this.toolbar = toolbar;
        this.tvPolicy = tvPolicy;
    }

    /*
     * The sign-up screen (SignUpActivity, layout activity_sign_up) is bound to this class too, with
     * the fields below. Its callers name some views twice: countryInput is autoCountries,
     * dialCodeInput and mobileField are edtCountryCode, mobileInput and mobileSuffixField are
     * edtMobile, emailInput and emailField are edtEmail, firstNameInput and firstNameField are
     * edtFirstName, lastNameInput and lastNameField are edtLastName, sendButton is btSignUp.
     */
    public Toolbar toolbarSignUp;
    public EditText edtFirstName;
    public EditText edtLastName;
    public RadioGroup rgGender;
    public TextView txtTnc;
    public CheckBox termsCheckBox;
    public TextView btSignUp;
    public TextView errorView;
    public AutoCompleteTextView countryInput;
    public EditText dialCodeInput;
    public EditText mobileField;
    public EditText mobileInput;
    public EditText mobileSuffixField;
    public EditText emailInput;
    public EditText emailField;
    public EditText firstNameInput;
    public EditText firstNameField;
    public EditText lastNameInput;
    public EditText lastNameField;
    public TextView sendButton;

    /** The sign-up screen's views. */
    public static LoginViews inflate(LayoutInflater inflater) {
        View root = inflater.inflate(com.aldevan.solsavel.ringtone.R.layout.activity_sign_up, null, false);
        LoginViews views = new LoginViews((ConstraintLayout) root,
                root.findViewById(com.aldevan.solsavel.ringtone.R.id.autoCountries), null,
                root.findViewById(com.aldevan.solsavel.ringtone.R.id.edtCountryCode),
                root.findViewById(com.aldevan.solsavel.ringtone.R.id.edtEmail),
                root.findViewById(com.aldevan.solsavel.ringtone.R.id.edtMobile),
                root.findViewById(com.aldevan.solsavel.ringtone.R.id.lblEmail),
                root.findViewById(com.aldevan.solsavel.ringtone.R.id.lblMobile), null, null, null,
                root.findViewById(com.aldevan.solsavel.ringtone.R.id.mSignUpProgressBar), null, null, null);
        views.toolbarSignUp = root.findViewById(com.aldevan.solsavel.ringtone.R.id.toolbarSignUp);
        views.edtFirstName = root.findViewById(com.aldevan.solsavel.ringtone.R.id.edtFirstName);
        views.edtLastName = root.findViewById(com.aldevan.solsavel.ringtone.R.id.edtLastName);
        views.rgGender = root.findViewById(com.aldevan.solsavel.ringtone.R.id.rgGender);
        views.txtTnc = root.findViewById(com.aldevan.solsavel.ringtone.R.id.txtTnc);
        views.termsCheckBox = root.findViewById(com.aldevan.solsavel.ringtone.R.id.cbTnc);
        views.btSignUp = root.findViewById(com.aldevan.solsavel.ringtone.R.id.btSignUp);
        views.errorView = root.findViewById(com.aldevan.solsavel.ringtone.R.id.txtSignUpError);
        views.countryInput = views.autoCountries;
        views.dialCodeInput = views.edtCountryCode;
        views.mobileField = views.edtCountryCode;
        views.mobileInput = views.edtMobile;
        views.mobileSuffixField = views.edtMobile;
        views.emailInput = views.edtEmail;
        views.emailField = views.edtEmail;
        views.firstNameInput = views.edtFirstName;
        views.firstNameField = views.edtFirstName;
        views.lastNameInput = views.edtLastName;
        views.lastNameField = views.edtLastName;
        views.sendButton = views.btSignUp;
        return views;
    }
}
