package dialer;

import androidx.fragment.app.Fragment;

/** Drives the incoming-call answer screen shown in fragment. */
public final class AnswerScreenPresenter {
    public final Fragment fragment;

    public AnswerScreenPresenter(Fragment fragment) {
        this.fragment = fragment;
    }
}
