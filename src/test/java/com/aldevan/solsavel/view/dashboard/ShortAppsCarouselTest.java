package com.aldevan.solsavel.view.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.SynchronousExecutor;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.ShortVideoDialogActivity;
import com.aldevan.solsavel.workmanager.ButtonInfoWorker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.UUID;

import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class ShortAppsCarouselTest {
    @Rule
    public final ServerRule server = new ServerRule().online();

    /** Job 17: the short-video apps carousel lists the enabled apps (with a logo) of the import options the back end serves; a tap on a card opens its paste-link screen. */
    @Test
    public void theCarouselListsTheEnabledShortVideoApps() {
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, new SynchronousExecutor(), null, null, null, null);
        TestHelper.onBackground(new ButtonInfoWorker(RuntimeEnvironment.getApplication(), parameters)::doWork);
        try (ActivityController<ShortAppsActivity> controller = Robolectric.buildActivity(ShortAppsActivity.class).setup()) {
            RecyclerView carousel = controller.get().findViewById(R.id.rvShortCarousal);
            assertEquals(6, carousel.getAdapter().getItemCount());
            carousel.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(ShortVideoDialogActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
