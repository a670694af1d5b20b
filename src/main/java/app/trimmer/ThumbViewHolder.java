/*
 * Holds a thumbnail ImageView, which ThumbAdapter assigns after construction rather than here.
 */
package app.trimmer;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbViewHolder extends RecyclerView.ViewHolder {
	public ImageView thumb;

	public ThumbViewHolder(View view) {
		super(view);
	}
}
