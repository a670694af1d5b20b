package app.campaign.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import j2.c1_2;

/**
 * Views of a font choice: name text and its bordered layout.
 */
public final class FontHolder extends c1_2 {

   public TextView fontNameView;
   public RelativeLayout txtShapeLayout;

   public FontHolder(View view) {
      super(view);
   }
}
