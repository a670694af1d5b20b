/*
 * Holds one SpeedItemBinding row for CallDetailsAdapter, using the binding's root ConstraintLayout
 * as the item view. It wires the row's button once, at creation, to an ActionClickListener with
 * action 4 that receives both the adapter and this holder.
 */
package app.ui2;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.clicks.ActionClickListener;
import app.holder2.SpeedItemBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ItemViewHolder extends ViewHolder {
   public final SpeedItemBinding binding;

   public ItemViewHolder(CallDetailsAdapter adapter, SpeedItemBinding binding) {
      super((ConstraintLayout)binding.root);
      this.binding = binding;
      ((TextView)binding.button).setOnClickListener(new ActionClickListener(4, adapter, this));
   }
}
