/*
 * Shows crop aspect-ratio choices as a row of cards. Each card has a label and an icon loaded
 * through Glide, and the card at selectedPosition is highlighted. EditorClickListener builds the
 * list of CropItem entries and passes the editor screen as the listener, and CropViewHolder
 * receives the taps on each card.
 */
package app.campaign.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.AspectRatioListener;
import app.editor.items.CropItem;
import app.holder.BundleFactory;

import com.aldevan.solsavel.ringtone.R;

import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;

public final class CropAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList items;
    public final AspectRatioListener listener;
    /**
     * Index of the card drawn in colorPrimary. It starts at 0, the first entry, which is
     * "Original" in the list the editor builds.
     */
    public int selectedPosition = 0;
    public int pendingPosition = -1;

    public CropAdapter(Context context, ArrayList items, AspectRatioListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.selectedPosition = 0;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, final int i) {
        CropViewHolder cropViewHolder = (CropViewHolder) baseViewHolder;
        View itemView = cropViewHolder.cardLayout;
        ArrayList arrayList = this.items;
        // The card carries its CropItem and the row root carries its Integer position, so click
        // handling can recover both from the views alone.
        itemView.setTag(arrayList.get(i));
        CropItem cropDataItem = (CropItem) arrayList.get(i);
        cropViewHolder.itemView.setTag(Integer.valueOf(i));
        cropViewHolder.cropLabel.setText(cropDataItem.label);
        Context context = this.context;
        com.bumptech.glide.Glide.with(context).load(cropDataItem.iconRes).into(cropViewHolder.cropImage);
        // Every bind repaints the background, because otherwise a recycled card would keep the
        // highlight of an earlier position.
        if (i == this.selectedPosition) {
            itemView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            itemView.setBackgroundColor(context.getResources().getColor(R.color.gray));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View e = BundleFactory.inflate(parent, R.layout.crop_list_item, parent, false);
        return new CropViewHolder(this, e);
    }
}
