package app.trimmer;

import android.view.View;
import android.widget.ImageView;

import j2.c1_2;

public final class ThumbViewHolder extends c1_2 {
	/**
	 * Null until ThumbAdapter assigns it right after construction.
	 */
	public ImageView thumb;

	public ThumbViewHolder(View view) {
		super(view);
	}
}
