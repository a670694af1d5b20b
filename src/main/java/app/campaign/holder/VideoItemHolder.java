/*
 * Holds one MusicAdapter row's image, title and background shape, looked up by id once per
 * inflated row. Clicks are taken only on the inner relativeLayout container, through a
 * DispatchingClickListener built with this holder and kind 15, not on the whole row view.
 */
package app.campaign.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.task.DispatchingClickListener;

import com.aldevan.solsavel.ringtone.R;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoItemHolder extends RecyclerView.ViewHolder {
    public final MusicAdapter owner;
    public final ImageView imageView;
    public final TextView textView;
    public final RelativeLayout shapeLayout;

    public VideoItemHolder(MusicAdapter musicAdapter, View view) {
        super(view);
        this.owner = musicAdapter;
        this.imageView = (ImageView) view.findViewById(R.id.imageView);
        this.textView =  (TextView) view.findViewById(R.id.textView);
        this.shapeLayout = (RelativeLayout) view.findViewById(R.id.shape_layout);
        ((RelativeLayout) view.findViewById(R.id.relativeLayout)).setOnClickListener(new DispatchingClickListener(this, 15));
    }
}
