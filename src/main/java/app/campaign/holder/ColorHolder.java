/*
 * Color swatch row. StyleAdapter assigns both layouts after inflating: the outer one takes the
 * selection border, the inner one the tint.
 */
package app.campaign.holder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class ColorHolder extends RecyclerView.ViewHolder {

   public RelativeLayout shapeLayout;
   public RelativeLayout txtShapeLayout;

   public ColorHolder(View view) {
      super(view);
   }
}
