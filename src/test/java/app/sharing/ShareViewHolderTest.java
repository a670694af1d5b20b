package app.sharing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.aldevan.solsavel.ringtone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ShareViewHolderTest {

    /** Job 41: tapping a contact row calls the number the row holds at that moment. */
    @Test
    public void tappingARowCallsItsNumber() {
        try (ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup()) {
            Activity activity = screen.get();
            ShareViewHolder row = new ShareViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.search_contact_row, new FrameLayout(activity), false));
            row.number = "+15550100";
            row.number = "+15550123";   // the row was bound again to another contact
            row.itemView.performClick();

            Intent call = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            assertEquals(Uri.fromParts("tel", "+15550123", null), call.getData());
            assertEquals(0, call.getIntExtra("android.telecom.extra.START_CALL_WITH_VIDEO_STATE", -1));
        }
    }
}
