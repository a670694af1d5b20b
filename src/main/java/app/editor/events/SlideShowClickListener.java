/*
 * Click listener for the slide-show maker screen: action 0 goes back, and any other value triggers
 * the movie controller's action.
 */
package app.editor.events;

import android.view.View;

import com.aldevan.solsavel.view.aiVideoEditor.videoEditor.activities.SlideShowMakerActivity;

public final class SlideShowClickListener implements View.OnClickListener {
    public final int action;
    public final SlideShowMakerActivity activity;

    public SlideShowClickListener(SlideShowMakerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                return;
            // Every non-zero code, negatives included, lands here.
            default:
                activity.movieController.onActionClick();
                return;
        }
    }
}
