package callui;

import androidx.fragment.app.DialogFragment;

/** The sheet of quick SMS replies to an incoming call. */
public class SmsAnswerFragment extends DialogFragment {
    /** Closes the sheet, also after the host saved its state. */
    public void dismissAnswer() {
        dismissAllowingStateLoss();
    }
}
