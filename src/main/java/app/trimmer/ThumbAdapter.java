/*
 * RecyclerView adapter that shows one bitmap per item from bitmaps, inflating each item and sizing
 * its ImageView to a tenth of ThumbnailSizes.availableWidth. inflater and bitmaps are public
 * fields with no constructor, so both must be set before the list is shown.
 */
package app.trimmer;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aldevan.solsavel.ringtone.R;

import androidx.recyclerview.widget.RecyclerView;


import ui.dialog.ThumbnailSizes;

import java.util.ArrayList;

public final class ThumbAdapter extends RecyclerView.Adapter {
   public LayoutInflater inflater;
   /**
    * Raw list; each element is cast to Bitmap on bind, so anything else throws.
    */
   public ArrayList bitmaps;

   @Override
   public final int getItemCount() {
      return this.bitmaps.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ((ThumbViewHolder)holder).thumb.setImageBitmap((Bitmap)this.bitmaps.get(position));
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
      View view = this.inflater.inflate(R.layout.video_thumb_item_layout, group, false);
      ThumbViewHolder holder = new ThumbViewHolder(view);
      ImageView thumb = (ImageView)view.findViewById(R.id.thumb);
      holder.thumb = thumb;
      // Ten thumbnails fill the available width
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)thumb.getLayoutParams();
      // e.g. an availableWidth of 1080 gives 108 px per thumbnail, with integer division dropping
      // any remainder.
      layoutParams.width = ThumbnailSizes.availableWidth / 10;
      thumb.setLayoutParams(layoutParams);

      return holder;
   }
}
