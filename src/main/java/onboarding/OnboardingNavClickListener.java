/*
 * Click handler for the onboarding pager's navigation controls. Action 0 acts as a back button: it
 * steps the ViewPager2 one page back, or leaves through onBackPressed on the first page. Any other
 * action calls proceed on the activity.
 */
package onboarding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import bindings.ActivityMainBinding;

import com.aldevan.solsavel.view.onboarding.NewOnBoardingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingNavClickListener implements View.OnClickListener {
    public final int action;
    public final NewOnBoardingActivity activity;

    public OnboardingNavClickListener(NewOnBoardingActivity newOnBoardingActivity, int action) {
        this.action = action;
        this.activity = newOnBoardingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int action = this.action;
        NewOnBoardingActivity newOnBoardingActivity = this.activity;
        switch (action) {
            case 0: {
                int marker = NewOnBoardingActivity.initMarker;
                Intrinsics.checkNotNullParameter(newOnBoardingActivity, "this$0");
                ActivityMainBinding activityMainBinding = newOnBoardingActivity.binding;
                if (activityMainBinding != null) {
                    // On the first page there is nothing to step back to, so the press goes to the
                    // activity's normal back handling instead.
                    if (((ViewPager2) activityMainBinding.viewPager).getCurrentItem() == 0) {
                        newOnBoardingActivity.onBackPressed();
                        return;
                    }
                    ActivityMainBinding activityMainBinding2 = newOnBoardingActivity.binding;
                    if (activityMainBinding2 != null) {
                        // Step back to the previous onboarding page
                        ViewPager2 viewPager = (ViewPager2) activityMainBinding2.viewPager;
                        // Smooth-scrolls to the previous page; the current index is at least 1
                        // here, so the target is never negative.
                        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // A null binding means the activity's layout binding is unset, and this throws an
                // uninitialized-property error rather than ignoring the click.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                int marker = NewOnBoardingActivity.initMarker;
                Intrinsics.checkNotNullParameter(newOnBoardingActivity, "this$0");
                newOnBoardingActivity.proceed();
                return;
            }
        }
    }
}
