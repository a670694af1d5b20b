/*
 * Holds the image, label and card views of one crop-ratio row, found by id once per inflated row
 * so that CropAdapter's binding does no lookups.
 */
package app.campaign.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.aldevan.solsavel.ringtone.R;

import androidx.recyclerview.widget.RecyclerView;

import answer.sms.ActionClickListener;

public final class CropViewHolder extends RecyclerView.ViewHolder {
    public final CropAdapter owner;
    public final AppCompatImageView cropImage;
    public final TextView cropLabel;
    public final LinearLayout cardLayout;

    public CropViewHolder(CropAdapter cropAdapter, View view) {
        super(view);
        this.owner = cropAdapter;
        this.cropImage = (AppCompatImageView) view.findViewById(R.id.imageViewCrop);
        this.cropLabel = (TextView) view.findViewById(R.id.textViewCrop);
        this.cardLayout = (LinearLayout) view.findViewById(R.id.main_card);
        // A tap anywhere on the row goes to an ActionClickListener built with kind 2, this holder
        // and the row view, which carries the position tag set during binding.
        view.setOnClickListener(new ActionClickListener(2, this, view));
    }
}
