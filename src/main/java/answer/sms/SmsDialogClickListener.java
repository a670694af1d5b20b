/*
 * Handles the send and cancel buttons of CustomSmsDialogFragment. Kind 0 only dismisses the
 * dialog; any other kind takes the trimmed typed text and, if the call's state is not 10, 9 or 2,
 * rejects the call with it before dismissing.
 */
package answer.sms;

import android.content.DialogInterface;

import call.CallInfo;
import java.util.Objects;
import app.callinfo.CallInfoUtils;
import app.logging.Log2;

/**
 * click response of the custom sms dialog buttons
 */
public final class SmsDialogClickListener implements DialogInterface.OnClickListener
{
    public final int kind;
    public final CustomSmsDialogFragment fragment;
    
    public SmsDialogClickListener(CustomSmsDialogFragment fragment, int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // The dialog creates kind 1 for send and kind 0 for cancel; every kind other than 0 sends.
        switch(kind)
        {
            case 0:
                fragment.dismiss();
                break;
                
            default:
                Object parent = CallInfoUtils.findParentOfType(fragment, AnswerHost.class);
                Objects.requireNonNull(parent);
                AnswerHost host = (AnswerHost) parent;
                //get the enteredText
                String myCustomSms = fragment.input.getText().toString().trim();
                AnswerFragment answerFragment = (AnswerFragment) host;
                Log2.log(4, "AnswerFragment.customSmsCreated", null);
                // The dialog reference is cleared before dismiss so the fragment no longer points
                // at it.
                answerFragment.customSmsDialog = null;
                CallInfo call = answerFragment.call;
                if (call != null)
                {
                    int state = call.state;
                    if (state != 10 && state != 9 && state != 2)
                    {
                        answerFragment.prepareRejectWithMessage();
                        answerFragment.answerScreenDelegate.rejectWithMessage(myCustomSms);
                    }
                }
                fragment.dismiss();
                break;
        }
    }
}
