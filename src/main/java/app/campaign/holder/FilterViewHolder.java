/*
 * Holds one filter row's thumbnail, label and background shape, found by id once per inflated row.
 * Only the inner relativeLayout container listens for clicks, through a DispatchingClickListener
 * built with this holder and kind 14. Taps outside that container are not handled here.
 */
package app.campaign.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.task.DispatchingClickListener;

import com.aldevan.solsavel.ringtone.R;

import androidx.recyclerview.widget.RecyclerView;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public final FilterAdapter owner;
    public final ImageView imageView;
    public final TextView textView;
    public final RelativeLayout shapeLayout;

    public FilterViewHolder(FilterAdapter filterAdapter, View view) {
        super(view);
        this.owner = filterAdapter;
        this.imageView = (ImageView) view.findViewById(R.id.imageView);
        this.textView = (TextView) view.findViewById(R.id.textView_filter);
        this.shapeLayout = (RelativeLayout) view.findViewById(R.id.shape_layout);
        ((RelativeLayout) view.findViewById(R.id.relativeLayout)).setOnClickListener(new DispatchingClickListener(this, 14));
    }
}
