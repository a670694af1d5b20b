package actions;

import answer.sms.AnswerFragment;

/**
 * The actions an answer-screen button can run on its fragment.
 */
public final class FragmentActions {
    public static final int ANSWER = 1;
    public static final int DECLINE = 2;
    public static final int ANSWER_AS_AUDIO = 3;
    public static final int REPLY_WITH_SMS = 4;

    private FragmentActions() {
    }

    public static void perform(int action, AnswerFragment fragment) {
        switch (action) {
            case ANSWER:
                fragment.answer(false);
                break;
            case ANSWER_AS_AUDIO:
                fragment.answer(true);
                break;
            case DECLINE:
                fragment.reject();
                break;
            case REPLY_WITH_SMS:
                fragment.showSmsOptions();
                break;
            default:
                break;
        }
    }
}
