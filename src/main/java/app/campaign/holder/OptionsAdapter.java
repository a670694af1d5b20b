/*
 * Backs three option lists with one adapter class, and the mode is fixed by which constructor
 * runs: 1 for Lottie mood cards, 0 for language names, 2 for playback speeds. Each mode pairs its
 * own item type, holder type and listener type. Both `onCreateViewHolder` and `onBindViewHolder`
 * switch on the same field, so bind always casts a holder to the type created for that mode.
 * `selectedIndex` drives the highlight in every mode. It starts at -1, except for speeds, where
 * the caller supplies it.
 */
package app.campaign.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.aldevan.solsavel.model.MoodsLottieModel;
import com.aldevan.solsavel.ringtone.R;

import app.holder.BundleFactory;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import model.SpeedItem;
import speed.SpeedSelectListener;
import videolist.DispatchLambda;

import java.util.ArrayList;
import java.util.List;

public final class OptionsAdapter extends RecyclerView.Adapter {

   public final int viewType;
   /**
    * A Function1, DispatchLambda or SpeedSelectListener depending on the constructor, stored
    * untyped.
    */
   public final Object listener;

   public final Context context;
   public final List items;
   /**
    * Index of the highlighted row; -1 highlights none.
    */
   public int selectedIndex;

   public OptionsAdapter(FragmentActivity context, ArrayList items, kotlin.jvm.functions.Function1 listener) {
      this.viewType = 1;
      this.context = context;
      this.items = items;
      this.listener = listener;
      this.selectedIndex = -1;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      LottieAnimationView animationView;

      int viewType = this.viewType;
      switch (viewType) {
         case 1:
            MoodHolder holder1 = (MoodHolder) holder;
            MoodsLottieModel item = (MoodsLottieModel) this.items.get(position);
            OptionsAdapter adapter = holder1.owner;
            View itemView = holder1.itemView;

            animationView = holder1.animationView;
            if (animationView != null) {
               // The mood's animation source is set on every bind, and the animation is played
               // unless it is already running.
               animationView.setAnimation(item.getMoodUrl());
            }
            if (!animationView.isAnimating()) {
               animationView.playAnimation();
            }
            TextView moodTitle = holder1.titleView;
            if (moodTitle != null) {
               moodTitle.setText(item.getMoodTitle());
            }
            // Compares with the holder's adapter position, which can differ from the bound
            // position while updates are pending.
            int adapterPosition = holder1.getAdapterPosition();
            // The index and the item's own selected flag must both agree. With `selectedIndex` 3
            // and an item whose flag is false, the card stays plain; a match bounces the card and
            // adds the border.
            if (adapter.selectedIndex == adapterPosition && item.isSelected()) {
               itemView.startAnimation(holder1.bounceAnimation);
               itemView.setBackground(ContextCompat.getDrawable((FragmentActivity) holder1.owner.context, R.drawable.image_border));
            } else if (itemView != null) {
               // Clearing the background is needed because holders are reused across rows.
               itemView.setBackground(null);
            }
            break;
         case 0:
            LanguageHolder languageHolder = (LanguageHolder) holder;

            String locale = (String) this.items.get(position);
            OptionsAdapter adapter1 = languageHolder.owner;
            TextView titleView = languageHolder.titleView;
            if (titleView != null) {
               titleView.setText(locale);
            }
            int adapterPosition1 = languageHolder.getAdapterPosition();
            // The selected language uses the theme color and all others use the primary text
            // color.
            if (adapter1.selectedIndex == adapterPosition1) {
               if (titleView != null) {
                  titleView.setTextColor(ContextCompat.getColor((FragmentActivity) adapter1.context, R.color.dialer_theme_color));
               }
            } else if (titleView != null) {
               titleView.setTextColor(ContextCompat.getColor((FragmentActivity) adapter1.context, R.color.dialpad_primary_text_color));
            }
            break;
         default:
            SpeedViewHolder holder3 = (SpeedViewHolder) holder;
            TextView textView = holder3.speedLabel;
            // The speed string gets an x suffix, so 1.5 is shown as 1.5x.
            textView.setText(((List<SpeedItem>) this.items).get(position).speed.concat("x"));
            // Unlike the other modes, this compares with the bound position.
            boolean isSelected = position == this.selectedIndex;
            ((List<SpeedItem>) this.items).get(position).getClass();
            // With no context, the text color is left unchanged.
            if (this.context != null) {
               if (isSelected) {
                  textView.setTextColor(ContextCompat.getColor(this.context, R.color.colorPrimary));
               } else {
                  textView.setTextColor(ContextCompat.getColor(this.context, R.color.new_secondary_text_color));
               }
            }
            break;
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder htmlHolder;
      // The mode field picks the layout and holder; the argument is ignored.
      int viewType2 = this.viewType;
      switch (viewType2) {
         case 1:
            View view = BundleFactory.inflate(parent, R.layout.moods_item_layout, parent, false);
            yo.k.c(view);
            return new MoodHolder(this, view);
         case 0:
            View view1 = BundleFactory.inflate(parent, R.layout.item_language, parent, false);
            yo.k.c(view1);
            return new LanguageHolder(this, view1);
         default:
            htmlHolder = new SpeedViewHolder(this, BundleFactory.inflate(parent, R.layout.template_bottom_speedx, parent, false));
            return htmlHolder;
      }
   }

   @Override
   public final int getItemCount() {

      // Returns the item count in every mode. The mood constructor takes an ArrayList, so that
      // cast holds.
      switch (viewType) {
         case 1:
            return ((ArrayList) this.items).size();
         case 0:
            return this.items.size();
         default:
            return this.items.size();
      }
   }

   /**
    * Language mode, with nothing highlighted.
    */
   public OptionsAdapter(FragmentActivity context, List items, DispatchLambda listener) {
      this.viewType = 0;
      this.context = context;
      this.items = items;
      this.listener = listener;
      this.selectedIndex = -1;
   }

   /**
    * Speed mode, with the caller's current selection highlighted.
    */
   public OptionsAdapter(FragmentActivity context, ArrayList items, int selectedIndex, SpeedSelectListener listener) {
      this.viewType = 2;
      this.context = context;
      this.items = items;
      this.selectedIndex = selectedIndex;
      this.listener = listener;
   }
}
