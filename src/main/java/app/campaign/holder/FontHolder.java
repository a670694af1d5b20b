/*
 * Font row. StyleAdapter assigns both views after inflating, styling the name and bordering the
 * layout.
 */
package app.campaign.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class FontHolder extends RecyclerView.ViewHolder {

   public TextView fontNameView;
   public RelativeLayout txtShapeLayout;

   public FontHolder(View view) {
      super(view);
   }
}
