/*
 * Keeps the OnboardingItemBinding for one onboarding page so the adapter can fill its views, using
 * the binding's root layout as the item view.
 */
package onboarding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.holder2.OnboardingItemBinding;

public final class OnboardingViewHolder extends RecyclerView.ViewHolder {
    public final OnboardingItemBinding binding;

    public OnboardingViewHolder(OnboardingItemBinding eglState) {
        super((ConstraintLayout) eglState.root);
        this.binding = eglState;
    }
}
