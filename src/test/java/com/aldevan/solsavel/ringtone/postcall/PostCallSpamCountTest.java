package com.aldevan.solsavel.ringtone.postcall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.aldevan.solsavel.model.GetSpamReportModel;
import com.aldevan.solsavel.remote.Repositories;
import com.aldevan.solsavel.ringtone.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.ServerRule;
import testutil.TestHelper;

@RunWith(RobolectricTestRunner.class)
public class PostCallSpamCountTest {
    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void freshCache() {
        // the spam lookups are cached in the video database, which an earlier test may have left open
        TestHelper.freshVideoDatabase();
    }

    /** Jobs 39 and 38: a spam report sent from the after-call screen counts for its number on the next spam lookup. */
    @Test
    public void aReportedNumberIsCountedOnTheNextLookup() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostCallActivity.class)
                .putExtra("phone_number", "+1 555-0177");
        try (ActivityController<PostCallActivity> screen = Robolectric.buildActivity(PostCallActivity.class, intent).setup()) {
            PostCallActivity activity = screen.get();
            activity.findViewById(R.id.constraintSpam).performClick();
            server.awaitEvent("SpamReport");

            AtomicReference<GetSpamReportModel.RESPONSE> report = new AtomicReference<>();
            Repositories.Companion.getInstance().SpamReportApi("+1 555-0177", activity, response -> {
                report.set(response);
                return kotlin.Unit.INSTANCE;
            });
            ServerRule.await(() -> report.get() != null);
            assertEquals("+15550177", report.get().getNumber());
            assertEquals(Integer.valueOf(1), report.get().getDaySpamReports30());
        }
    }
}
