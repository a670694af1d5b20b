/*
 * Holds one mood card: a Lottie view and a title, looked up once here, plus a bounce animation
 * that OptionsAdapter starts when the card is the selected one.
 */
package app.campaign.holder;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.aldevan.solsavel.ringtone.R;

import app.clicks.ActionClickListener;
import androidx.recyclerview.widget.RecyclerView;

public final class MoodHolder extends RecyclerView.ViewHolder {

   public final LottieAnimationView animationView;
   public final TextView titleView;
   public final Animation bounceAnimation;
   public final OptionsAdapter owner;

   public MoodHolder(OptionsAdapter owner, View itemView) {
      super(itemView);
      this.owner = owner;
      // The owner's context is cast to FragmentActivity, and each row loads its own bounce animation.
      bounceAnimation = AnimationUtils.loadAnimation((FragmentActivity) owner.context, R.anim.bounce);
      // Views are looked up once per holder. Bind code null-checks the title before setting it.
      View v = itemView.findViewById(R.id.animation_view);
      this.animationView = (LottieAnimationView) v;
      View v2 = itemView.findViewById(R.id.tvMoodTitle);
      this.titleView = (TextView) v2;
      // Taps go to an ActionClickListener with code 16, which receives the adapter and this
      // holder.
      itemView.setOnClickListener(new ActionClickListener(16, owner, this));
   }
}
