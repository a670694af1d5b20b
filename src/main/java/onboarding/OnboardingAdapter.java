/*
 * Supplies the seven fixed pages of an onboarding pager. onCreateViewHolder inflates one item
 * layout and gathers its image, description and title views into an OnboardingItemBinding held by
 * an OnboardingViewHolder. onBindViewHolder then fills those three views with the text and picture
 * for the page at the given position. Page content lives in the switch rather than in a data list,
 * so the page count and the cases must be kept in step.
 */
package onboarding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.aldevan.solsavel.ringtone.R;

import app.holder2.OnboardingItemBinding;

import app.holder.BundleFactory;

public final class OnboardingAdapter extends RecyclerView.Adapter {
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Positions run from 0 to 6, so adding a page means raising this count along with its
        // binding case.
        return 7;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns only OnboardingViewHolder instances.
        OnboardingItemBinding eglState = ((OnboardingViewHolder) viewHolder).binding;
        // Each case sets all three views, so a recycled holder never keeps text or an image from
        // another page. Page 0 is the only page whose description comes from a string resource;
        // the rest use literal text.
        switch (position) {
            case 0:
                ((AppCompatTextView) eglState.title).setText("Solsavel");
                ((TextView) eglState.about).setText(((ConstraintLayout) eglState.root).getResources().getString(R.string.spash_desc));
                ((ImageView) eglState.image).setImageResource(R.drawable.sg_blue_shirt);
                return;
            case 1:
                ((AppCompatTextView) eglState.title).setText("Discover Video");
                ((TextView) eglState.about).setText("Select and set from 1000+ amazing videos\nringtones as your incoming call");
                ((ImageView) eglState.image).setImageResource(R.drawable.onboarding_one);
                return;
            case 2:
                ((AppCompatTextView) eglState.title).setText("Create your Own Video!");
                ((TextView) eglState.about).setText("Create your own video ringtone using your\n own videos");
                ((ImageView) eglState.image).setImageResource(R.drawable.onboardingtwo);
                return;
            case 3:
                ((AppCompatTextView) eglState.title).setText("Data Privacy");
                ((TextView) eglState.about).setText("We won't share or sell your data without your consent");
                ((ImageView) eglState.image).setImageResource(R.drawable.onboarding_data);
                return;
            case 4:
                ((AppCompatTextView) eglState.title).setText("Specific Contacts!");
                ((TextView) eglState.about).setText("Set your own ringtones for specific contacts of\nyour phone");
                ((ImageView) eglState.image).setImageResource(R.drawable.onboarding_three);
                return;
            case 5:
                ((AppCompatTextView) eglState.title).setText("Chat Stories!");
                ((TextView) eglState.about).setText("Watch \"Chat Stories\" - Horror, Romance,\nThriller, Drama and much more");
                ((ImageView) eglState.image).setImageResource(R.drawable.onboarding_four);
                return;
            case 6:
                ((AppCompatTextView) eglState.title).setText("Now You Know");
                ((TextView) eglState.about).setText("Enjoy the Edutainment section \"Now You\nKnow\"");
                ((ImageView) eglState.image).setImageResource(R.drawable.onboarding_five);
                return;
            // getItemCount keeps positions within 0 to 6, so this branch leaves the holder
            // unchanged for anything outside that range.
            default:
                return;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = BundleFactory.inflate(viewGroup, R.layout.item_onboarding, viewGroup, false);
        // The root of item_onboarding is cast to ConstraintLayout, so changing the layout's root
        // type breaks this cast.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // viewId tracks the child currently being looked up, so when a lookup returns null the
        // error below names the first missing child.
        int viewId = R.id.ivOnboardingImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivOnboardingImage);
        if (imageView != null) {
            viewId = R.id.tvOnboardingAbout;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvOnboardingAbout);
            if (textView != null) {
                viewId = R.id.tvOnboardingTitle;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvOnboardingTitle);
                if (appCompatTextView != null) {
                    return new OnboardingViewHolder(new OnboardingItemBinding(constraintLayout, imageView, textView, appCompatTextView));
                }
            }
        }
        // Reached only when one of the three children is absent. For example, if the image is
        // found but the description is not, viewId is still tvOnboardingAbout and the message
        // names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
