/*
 * Click handler for OnboardingMenuActivity that turns an action code, fixed at construction, into
 * either closing the activity or calling selectOption with a particular option number. Codes
 * mostly come in pairs that lead to the same call, so two views can share one option.
 */
package onboarding;

import android.view.View;

import com.aldevan.solsavel.view.onboarding.OnboardingMenuActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingMenuClickListener implements View.OnClickListener {
    public final int action;
    public final OnboardingMenuActivity activity;

    public OnboardingMenuClickListener(OnboardingMenuActivity onboardingMenuActivity, int action) {
        this.action = action;
        this.activity = onboardingMenuActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int action = this.action;
        OnboardingMenuActivity onboardingMenuActivity = this.activity;
        // Mapping from action to effect: 0 finishes the activity; 1 and 2 select option 3; 3
        // selects -1; 4 and 5 select 0; 6 and 7 select 4; 8 and any other value select 2. Unknown
        // codes fall into the option 2 branch rather than being ignored, so a new code needs its
        // own case here.
        switch (action) {
            case 0: {
                int marker = OnboardingMenuActivity.initMarker;
                // Throws if the activity reference is null rather than calling into it; the same
                // check opens every branch.
                Intrinsics.checkNotNullParameter(onboardingMenuActivity, "this$0");
                onboardingMenuActivity.finish();
                return;
            }
            case 1: {
                int marker = OnboardingMenuActivity.initMarker;
                Intrinsics.checkNotNullParameter(onboardingMenuActivity, "this$0");
                onboardingMenuActivity.selectOption(3);
                return;
            }
            case 2: {
                int marker = OnboardingMenuActivity.initMarker;
                Intrinsics.checkNotNullParameter(onboardingMenuActivity, "this$0");
                onboardingMenuActivity.selectOption(3);
                return;
            }
            case 3: {
                int marker = OnboardingMenuActivity.initMarker;
                Intrinsics.checkNotNullParameter(onboardingMenuActivity, "this$0");
                // This is the only branch that passes a negative value; what -1 means is decided
                // by selectOption.
                onboardingMenuActivity.selectOption(-1);
                return;
            }
            case 4: {
                int marker = OnboardingMenuActivity.initMarker;
                Intrinsics.checkNotNullParameter(onboardingMenuActivity, "this$0");
                onboardingMenuActivity.selectOption(0);
                return;
            }
            case 5: {
                int marker = OnboardingMenuActivity.initMarker;
                Intrinsics.checkNotNullParameter(onboardingMenuActivity, "this$0");
                onboardingMenuActivity.selectOption(0);
                return;
            }
            case 6: {
                int marker = OnboardingMenuActivity.initMarker;
                Intrinsics.checkNotNullParameter(onboardingMenuActivity, "this$0");
                onboardingMenuActivity.selectOption(4);
                return;
            }
            case 7: {
                int marker = OnboardingMenuActivity.initMarker;
                Intrinsics.checkNotNullParameter(onboardingMenuActivity, "this$0");
                onboardingMenuActivity.selectOption(4);
                return;
            }
            case 8: {
                int marker = OnboardingMenuActivity.initMarker;
                Intrinsics.checkNotNullParameter(onboardingMenuActivity, "this$0");
                onboardingMenuActivity.selectOption(2);
                return;
            }
            default: {
                int marker = OnboardingMenuActivity.initMarker;
                Intrinsics.checkNotNullParameter(onboardingMenuActivity, "this$0");
                onboardingMenuActivity.selectOption(2);
                return;
            }
        }
    }
}
