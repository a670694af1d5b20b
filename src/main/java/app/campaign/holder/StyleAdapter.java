/*
 * Lists styling choices in one of two modes given by the constructor's `viewType`. 0 shows color
 * swatches from ColorItem; any other value shows font names drawn in their own typeface from
 * FontItem. Each bound row gets an EditorClickListener carrying the adapter, position and item,
 * with code 1 for colors and 2 for fonts. `selectedIndex` marks the highlighted row, and callers
 * must notify the adapter after changing it.
 */
package app.campaign.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aldevan.solsavel.ringtone.R;

import app.editor.events.StyleUpdater;
import app.holder.BundleFactory;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import model.ColorItem;
import model.FontItem;

import java.util.ArrayList;
import java.util.List;

public final class StyleAdapter extends RecyclerView.Adapter {

   public final int viewType;
   public final Context context;
   public final List items;
   public final StyleUpdater colorOrFontSource;
   /**
    * Starts at 0, so the first row is highlighted before any tap.
    */
   public int selectedIndex = 0;

   public StyleAdapter(FragmentActivity context, ArrayList items, StyleUpdater colorOrFontSource, int viewType) {
      this.viewType = viewType;
      this.context = context;
      this.items = items;
      this.colorOrFontSource = colorOrFontSource;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

      if (this.viewType != 0) {

         FontHolder holder1 = (FontHolder) holder;
         FontItem font = (FontItem) this.items.get(position);
         TextView textView = holder1.fontNameView;
         View view = holder1.txtShapeLayout;
         // The selected font gets the primary color and a rectangular border; other fonts get the
         // plain text color and the transparent border.
         int color = position == this.selectedIndex ? context.getResources().getColor(R.color.colorPrimary) : context.getResources().getColor(R.color.textColor);
         textView.setTextColor(color);
         // `font.name` is an asset path, and the typeface is loaded from it again on every bind.
         textView.setTypeface(Typeface.createFromAsset(context.getAssets(), font.name));
         view.setBackground(ContextCompat.getDrawable(context, position == this.selectedIndex ? R.drawable.font_rect_bordershape : R.drawable.circular_trans_bordershape));
         view.setOnClickListener(new EditorClickListener(this, position, font, 2));

      } else {
         ColorHolder holder1 = (ColorHolder) holder;
         ColorItem color = (ColorItem) this.items.get(position);
         // `toHexString` gives ARGB without leading zeros, and `substring(2)` drops the alpha:
         // 0xFFFF0000 gives ffff0000, then #ff0000. This relies on eight hex digits, which means
         // an alpha of 0x10 or more.
         String hexColor = Integer.toHexString(color.color).substring(2);
         View view = holder1.txtShapeLayout;
         view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + hexColor)));

         // The border on the outer layout marks the selection. The tint goes on the inner layout,
         // which also takes the click.
         int border = position == this.selectedIndex ? R.drawable.color_circular_bordershape : R.drawable.circular_trans_bordershape;
         view = holder1.shapeLayout;
         view.setBackground(ContextCompat.getDrawable(context, border));
         view = holder1.txtShapeLayout;
         view.setOnClickListener(new EditorClickListener(this, position, color, 1));
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      // Any nonzero mode gets the font row, which matches what bind expects.
      if (this.viewType != 0) {
         View view = BundleFactory.inflate(parent, R.layout.font_type_item, parent, false);
         FontHolder holder = new FontHolder(view);
         holder.txtShapeLayout = view.findViewById(R.id.txt_shape_layout);
         holder.fontNameView = view.findViewById(R.id.txt_font_name);
         return holder;
      }

      View view = BundleFactory.inflate(parent, R.layout.font_color_item, parent, false);
      ColorHolder holder = new ColorHolder(view);
      holder.txtShapeLayout = view.findViewById(R.id.txt_shape_layout);
      holder.shapeLayout = view.findViewById(R.id.shape_layout);
      TextView textView = view.findViewById(R.id.txt_color_name);
      return holder;
   }

   @Override
   public final int getItemCount() {
      return this.viewType == 1 ? this.items.size() : this.items.size();
   }
}
