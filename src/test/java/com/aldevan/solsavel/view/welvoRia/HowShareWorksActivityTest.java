package com.aldevan.solsavel.view.welvoRia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.aldevan.solsavel.ringtone.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HowShareWorksActivityTest {

    /** Job 59: the campaign's "how sharing works" page opens and reveals its guide image. */
    @Test
    public void theGuideImageIsRevealed() {
        try (ActivityController<HowShareWorksActivity> controller = Robolectric.buildActivity(HowShareWorksActivity.class).setup()) {
            View image = controller.get().findViewById(R.id.ivHowItWorks);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(View.VISIBLE, image.getVisibility());
        }
    }
}
