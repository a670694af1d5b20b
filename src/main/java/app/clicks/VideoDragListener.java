/*
 * Passes drag locations over a view to the activity's drag controller as int coordinates truncated
 * from floats.
 */
package app.clicks;

import android.view.DragEvent;
import android.view.View;

import com.aldevan.solsavel.ringtone.app.DialtactsActivity;

public final class VideoDragListener implements View.OnDragListener {
    public final DialtactsActivity activity;

    public VideoDragListener(DialtactsActivity dialtactsActivity) {
        this.activity = dialtactsActivity;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Action 2 is DragEvent.ACTION_DRAG_LOCATION; every other action is still answered with
        // true but moves nothing.
        if (event.getAction() == 2) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            this.activity.dragController.handleDragLocation(v, x, y);
        }

        return true;
    }
}
