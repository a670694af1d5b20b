package ticker;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import countdown.CountdownHolder;

/** One second of a recording countdown: shows the seconds left and posts the next tick until 0. */
public final class TickRunnable implements Runnable {
    public final CountdownHolder holder;
    public int secondsLeft;

    public TickRunnable(CountdownHolder holder, int secondsLeft) {
        this.holder = holder;
        this.secondsLeft = secondsLeft;
    }

    @Override
    public void run() {
        TextView label = (TextView) holder.label;
        if (secondsLeft <= 0) {
            label.setText("");
            label.setVisibility(View.GONE);
            return;
        }
        label.setVisibility(View.VISIBLE);
        label.setText(String.valueOf(secondsLeft));
        secondsLeft--;
        ((Handler) holder.handler).postDelayed(this, 1000L);
    }
}
