/*
 * Click listener whose onClick has no effect, so tapping its view does nothing.
 */
package app.clicks;

import android.view.View;

import com.aldevan.solsavel.ringtone.app.DialtactsActivity;

public final class NoOpClickListener implements View.OnClickListener {
    @Override public final void onClick(View view) {
        int i = DialtactsActivity.ACTIVITY_STATE;
    }
}
