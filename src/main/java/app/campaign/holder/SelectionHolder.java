/*
 * Selectable media row. The preview, thumbnail, layout and check box are public fields that the
 * constructor leaves null for the creating adapter to fill.
 */
package app.campaign.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class SelectionHolder extends RecyclerView.ViewHolder {

   public ImageView previewImage;
   public ImageView thumbnail;
   public RelativeLayout itemLayout;
   public CheckBox checkBox;

   public SelectionHolder(View view) {
      super(view);
   }
}
