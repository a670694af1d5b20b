package answer.sms;

import android.telecom.Call;

/**
 * Hands the answer screen's decisions to the ringing call: answer, reject, or reject with an SMS.
 */
public class AnswerScreenDelegate {
    public final Call call;
    public final AnswerFragment fragment;

    public AnswerScreenDelegate(Call call, AnswerFragment fragment) {
        this.call = call;
        this.fragment = fragment;
    }

    public void onAnswer(boolean answerVideoAsAudio) {
        if (call != null) {
            call.answer(answerVideoAsAudio ? 0 : call.getDetails().getVideoState());
        }
    }

    public void onReject() {
        if (call != null) {
            call.reject(false, null);
        }
    }

    public void rejectWithMessage(String message) {
        if (call != null) {
            call.reject(true, message);
        }
    }

    /** A reply dialog closed without a reply: the screen goes on as before. */
    public void onDialogDismissed() {
        fragment.onReplyDialogDismissed();
    }
}
