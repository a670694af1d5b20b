/*
 * Click handler bound to a NewOnBoardingActivity that moves the onboarding flow forward by calling
 * proceed on that activity when its view is clicked.
 */
package onboarding;

import android.view.View;

import com.aldevan.solsavel.view.onboarding.NewOnBoardingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OnBoardingClickListener implements View.OnClickListener {
    public final int action;
    public final NewOnBoardingActivity activity;

    public OnBoardingClickListener(NewOnBoardingActivity onBoardingActivity, int action) {
        this.action = action;
        this.activity = onBoardingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int action = this.action;
        NewOnBoardingActivity onBoardingActivity = this.activity;
        // The 0 branch and the default branch both call proceed, so every action value gives the
        // same result. The activity reference is checked first, and the call throws instead of
        // proceeding if it is null.
        switch (action) {
            case 0: {
                int marker = NewOnBoardingActivity.initMarker;
                Intrinsics.checkNotNullParameter(onBoardingActivity, "this$0");
                onBoardingActivity.proceed();
                return;
            }
            default: {
                int marker = NewOnBoardingActivity.initMarker;
                Intrinsics.checkNotNullParameter(onBoardingActivity, "this$0");
                onBoardingActivity.proceed();
                return;
            }
        }
    }
}
