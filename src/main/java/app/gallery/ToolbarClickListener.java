/*
 * Handles clicks on a ToolbarView, using the action code fixed at construction to pick which
 * weakly referenced callback it reaches. Code 1 calls TrimActionCallback.onTrigger, 0 reads the
 * AnswerHost reference and calls only getClass on it, and any other value calls
 * RetryActionCallback.onRetry.
 */
package app.gallery;

import android.view.View;

import com.aldevan.solsavel.videotrimmerlib.ToolbarView;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final ToolbarView view;

    public ToolbarClickListener(ToolbarView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ToolbarView toolbarView = this.view;
        switch (this.action) {
            case 0:
                ((AnswerHost) toolbarView.weakRefThird.get()).getClass();
                return;
            case 1:
                ((TrimActionCallback) toolbarView.weakRefFirst.get()).onTrigger();
                return;
            default:
                ((RetryActionCallback) toolbarView.weakRefSecond.get()).onRetry();
                return;
        }
    }
}
