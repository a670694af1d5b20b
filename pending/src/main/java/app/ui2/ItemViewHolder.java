package app.ui2;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.clicks.ActionClickListener;
import app.holder2.PresenterRef;
import app.recycler.BaseViewHolder;

/**
 * Clicks on the binding's button go through ActionClickListener, which holds the adapter and this
 * holder.
 */
public final class ItemViewHolder extends BaseViewHolder {
   public final PresenterRef binding;

   public ItemViewHolder(CallDetailsAdapter adapter, PresenterRef binding) {
      super((ConstraintLayout)binding.root);
      this.binding = binding;
      ((TextView)binding.button).setOnClickListener(new ActionClickListener(4, adapter, this));
   }
}
