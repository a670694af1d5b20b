package app.holder2;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of one onboarding page (item_onboarding, bound by hand in onboarding.OnboardingAdapter):
 * the page, its picture (ivOnboardingImage), text (tvOnboardingAbout) and title (tvOnboardingTitle).
 */
public final class OnboardingItemBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final TextView about;
    public final AppCompatTextView title;

    public OnboardingItemBinding(ConstraintLayout root, ImageView image, TextView about, AppCompatTextView title) {
        this.root = root;
        this.image = image;
        this.about = about;
        this.title = title;
    }
}
