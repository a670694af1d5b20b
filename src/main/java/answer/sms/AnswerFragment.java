package answer.sms;

import android.os.Bundle;
import android.telecom.Call;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import call.Call2;
import call.CallInfo;

/**
 * The incoming-call screen's common part: the ringing call, and the reply-with-SMS sheet and
 * custom-reply dialog it shows.
 */
public class AnswerFragment extends Fragment implements SmsHost, AnswerHost, app.fling.ToolbarHost {
    public CallInfo call;
    public AnswerScreenDelegate answerScreenDelegate;
    public SmsBottomSheetFragment smsBottomSheet;
    public CustomSmsDialogFragment customSmsDialog;

    /** Binds this screen to the ringing call. */
    public void setCall(Call telecomCall) {
        String number = null;
        if (telecomCall != null && telecomCall.getDetails().getHandle() != null) {
            number = telecomCall.getDetails().getHandle().getSchemeSpecificPart();
        }
        call = new CallInfo(number, telecomCall == null ? Call2.STATE_INCOMING : Call2.translateState(telecomCall.getState()));
        answerScreenDelegate = new AnswerScreenDelegate(telecomCall, this);
    }

    /** Opens the canned SMS replies. */
    public void showSmsOptions() {
        smsBottomSheet = new SmsBottomSheetFragment();
        // The sheet reads its replies from the "options" argument: the call's canned texts.
        Bundle args = new Bundle();
        List<String> replies = answerScreenDelegate == null || answerScreenDelegate.call == null
                ? null : answerScreenDelegate.call.getCannedTextResponses();
        args.putCharSequenceArrayList("options", replies == null ? null : new ArrayList<CharSequence>(replies));
        smsBottomSheet.setArguments(args);
        smsBottomSheet.show(getChildFragmentManager(), null);
    }

    /** About to reject with a message: the screen stops what it plays. */
    public void prepareRejectWithMessage() {
    }

    /** A reply dialog closed; the screen goes on as before. */
    public void onReplyDialogDismissed() {
    }

    public void answer(boolean answerVideoAsAudio) {
        if (answerScreenDelegate != null) {
            answerScreenDelegate.onAnswer(answerVideoAsAudio);
        }
    }

    public void reject() {
        if (answerScreenDelegate != null) {
            answerScreenDelegate.onReject();
        }
    }
}
