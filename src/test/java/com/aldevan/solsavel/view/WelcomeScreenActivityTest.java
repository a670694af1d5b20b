package com.aldevan.solsavel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.prefs.PreferenceStore;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.onboarding.NewOnBoardingActivity;
import com.aldevan.solsavel.view.onboarding.OnboardingMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenActivityTest {

    /** Job 2: the welcome button leads to the onboarding pages, then (once they are done) to the menu. */
    @Test
    public void startButtonOpensOnboardingThenTheMenuAndSavesTheWelcomeFlag() {
        PreferenceStore prefs = new PreferenceStore(RuntimeEnvironment.getApplication());
        assertEquals(NewOnBoardingActivity.class.getName(), screenAfterStart());
        assertTrue(prefs.preferences.getBoolean(prefs.welcomeShownKey, false));

        prefs.preferences.edit().putBoolean(prefs.onboardingDoneKey, true).commit();
        assertEquals(OnboardingMenuActivity.class.getName(), screenAfterStart());
    }

    /** Job 2: the onboarding's next control shows (it had no image), and past the last page it goes on to the menu. */
    @Test
    public void nextControlShowsAndLeadsPastTheLastPage() {
        try (ActivityController<NewOnBoardingActivity> controller =
                     Robolectric.buildActivity(NewOnBoardingActivity.class).setup()) {
            NewOnBoardingActivity onboarding = controller.get();
            android.widget.ImageView next = onboarding.findViewById(R.id.menuIcon);
            assertTrue(next.isShown());
            assertTrue(next.getDrawable() != null && next.getDrawable().getIntrinsicWidth() > 0);
            int pages = onboarding.binding.viewPager.getAdapter().getItemCount();
            for (int i = 0; i < pages; i++) {
                next.performClick();
            }
            assertEquals(OnboardingMenuActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static String screenAfterStart() {
        try (ActivityController<WelcomeScreenActivity> controller =
                     Robolectric.buildActivity(WelcomeScreenActivity.class).setup()) {
            WelcomeScreenActivity welcome = controller.get();
            welcome.findViewById(R.id.btnWelcomeStart).performClick();
            assertTrue(welcome.isFinishing());
            Intent next = shadowOf(welcome).getNextStartedActivity();
            return next.getComponent().getClassName();
        }
    }
}
