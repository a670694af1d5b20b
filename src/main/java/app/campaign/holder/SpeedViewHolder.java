/*
 * Binds one speed option row: it keeps the owning OptionsAdapter, looks up the speedPatameters
 * text view once, and routes taps on that label to a dispatching listener built with code 16 and
 * this holder.
 */
package app.campaign.holder;

import android.view.View;
import android.widget.TextView;

import com.aldevan.solsavel.ringtone.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SpeedViewHolder extends ViewHolder {
    public final OptionsAdapter adapter;
    public final TextView speedLabel;

    public SpeedViewHolder(OptionsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        TextView label = (TextView) view.findViewById(R.id.speedPatameters);
        this.speedLabel = label;


        label.setOnClickListener(new app.task.DispatchingClickListener(this, 16));
    }

}
