package com.aldevan.solsavel.view.calendarevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TextView;

import com.aldevan.solsavel.ringtone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class CreateNewEventTest {

    /** Job 33: on the create-event screen the start date picked in the date-time dialog is shown; "set video" opens the event videos. */
    @Test
    public void thePickedStartDateIsShownAndSetVideoOpensTheEventVideos() {
        try (ActivityController<CreateNewEvent> controller = Robolectric.buildActivity(CreateNewEvent.class).setup()) {
            CreateNewEvent screen = controller.get();
            TextView start = screen.findViewById(R.id.txtEventStart);
            assertTrue(start.getText().toString().endsWith(" >"));

            start.performClick();
            Dialog dialog = screen.dialog;
            assertTrue(dialog.isShowing());
            ((DatePicker) dialog.findViewById(R.id.datePicker)).updateDate(2027, 2, 15);
            dialog.findViewById(R.id.txtOk).performClick();
            assertEquals("Mar 15, 2027 >", start.getText().toString());

            screen.findViewById(R.id.txtEventVideo).performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(EventVideoActivity.class.getName(), opened.getComponent().getClassName());
            // the manifest registers it, so a phone can start it
            assertNotNull(screen.getPackageManager().resolveActivity(opened, 0));
        }
    }
}
