package app.campaign.holder;

import android.view.View;
import android.widget.RelativeLayout;

import j2.c1_2;

/**
 * Views of a color swatch: outer border layout and inner tinted shape.
 */
public final class ColorHolder extends c1_2 {

   public RelativeLayout shapeLayout;
   public RelativeLayout txtShapeLayout;

   public ColorHolder(View view) {
      super(view);
   }
}
