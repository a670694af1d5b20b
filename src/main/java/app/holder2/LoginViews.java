package app.holder2;

import android.widget.AutoCompleteTextView;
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
}
