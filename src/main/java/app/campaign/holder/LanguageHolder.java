package app.campaign.holder;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aldevan.solsavel.ringtone.R;

import androidx.recyclerview.widget.RecyclerView;
import app.ui.ClickDispatcher;

/**
 * Language row. The owner's context is cast to FragmentActivity, so the adapter must be built with one. Each
 * row loads its own bounce animation, and clicks go through ClickDispatcher with code 9.
 */
public final class LanguageHolder extends RecyclerView.ViewHolder {

   public final TextView titleView;
   public final Animation bounceAnimation;
   public final OptionsAdapter owner;

   public LanguageHolder(OptionsAdapter owner, View itemView) {
      super(itemView);
      this.owner = owner;
      bounceAnimation = AnimationUtils.loadAnimation((FragmentActivity) owner.context, R.anim.bounce);
      View v = itemView.findViewById(R.id.tvLanuageTitle);
      this.titleView = (TextView) v;
      itemView.setOnClickListener(new ClickDispatcher(itemView, this, owner, 9));
   }
}
