/*
 * Click listener for the CreateNewEvent form, where action picks the control. 0 goes back, 1 and 2
 * open the start or end date-time picker, and 3 checks the title and calendar permissions. 4 opens
 * the reminder sheet, 5 dismisses the screen's dialog, and any other value copies the dialog's
 * date picker into the start date label.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import app.missedcall.BannerHolder;

import com.aldevan.solsavel.ringtone.R;
import com.aldevan.solsavel.view.calendarevents.CreateNewEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class CalendarEventClickListener implements View.OnClickListener {
    public final int action;
    public final CreateNewEvent event;

    public CalendarEventClickListener(CreateNewEvent createNewEvent, int action) {
        this.action = action;
        this.event = createNewEvent;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        CreateNewEvent createNewEvent = this.event;
        switch (action) {
            case 0: {
                int i = CreateNewEvent.DEFAULT_VALUE;
                createNewEvent.onBackPressed();
                return;
            }
            case 1: {
                int i = CreateNewEvent.DEFAULT_VALUE;
                createNewEvent.showDateTimePicker("Start");
                return;
            }
            case 2: {
                int i = CreateNewEvent.DEFAULT_VALUE;
                createNewEvent.showDateTimePicker("End");
                return;
            }
            case 3: {
                int i = CreateNewEvent.DEFAULT_VALUE;
                BannerHolder bannerHolder = createNewEvent.binding;
                // The binding may be null, so every access re-checks it. A null binding or null
                // text counts as an empty title and takes the error branch.
                Editable text = bannerHolder != null ? ((AppCompatEditText) bannerHolder.titleInput).getText() : null;
                if (text == null || text.length() == 0) {
                    BannerHolder bannerHolder2 = createNewEvent.binding;
                    AppCompatEditText appCompatEditText = bannerHolder2 != null ? (AppCompatEditText) bannerHolder2.titleInput : null;
                    if (appCompatEditText != null) {
                        // The error text comes from the event_title string resource. Focus then
                        // moves to the field so it can be typed into straight away.
                        appCompatEditText.setError(createNewEvent.getString(R.string.event_title));
                    }
                    BannerHolder bannerHolder3 = createNewEvent.binding;
                    if (bannerHolder3 != null) {
                        ((AppCompatEditText) bannerHolder3.titleInput).requestFocus();
                        return;
                    }
                    return;
                }
                // checkSelfPermission returns 0 only when granted, so missing either permission
                // requests both at once, answered under permissionRequestCode. When both are held,
                // the only outcome is the unavailable toast, and no event is written here.
                if (androidx.core.content.ContextCompat.checkSelfPermission(createNewEvent, "android.permission.READ_CALENDAR") != 0 || androidx.core.content.ContextCompat.checkSelfPermission(createNewEvent, "android.permission.WRITE_CALENDAR") != 0) {
                    androidx.core.app.ActivityCompat.requestPermissions(createNewEvent, new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"}, createNewEvent.permissionRequestCode);
                    return;
                } else {
                    Toast.makeText(createNewEvent, "Google Calendar is temporarily unavailable", 0).show();
                    return;
                }
            }
            case 4: {
                int i = CreateNewEvent.DEFAULT_VALUE;
                // The current reminderMinutes is stored as ARG_SNOOZEVALUE only when it is set. A
                // null value leaves the key out of the sheet's arguments.
                Integer num = createNewEvent.reminderMinutes;
                SnoozeSheetFragment snoozeSheetFragment = new SnoozeSheetFragment();
                Bundle bundle = new Bundle();
                if (num != null) {
                    bundle.putInt("ARG_SNOOZEVALUE", num);
                }
                snoozeSheetFragment.setArguments(bundle);
                // The sheet is shown under the tag "snoozeBottomSheet" through the activity's
                // fragment manager.
                snoozeSheetFragment.show(createNewEvent.getSupportFragmentManager(), "snoozeBottomSheet");
                return;
            }
            case 5: {
                int i = CreateNewEvent.DEFAULT_VALUE;
                Dialog dialog = createNewEvent.dialog;
                // With no dialog open, this does nothing.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
            default: {
                int i = CreateNewEvent.DEFAULT_VALUE;
                // Calendar.getInstance starts at the current moment, and only year, month and day
                // are replaced. DatePicker months are 0-based like Calendar's, so they pass
                // straight through.
                Calendar calendar = Calendar.getInstance();
                android.widget.DatePicker datePicker = createNewEvent.dialog.findViewById(R.id.datePicker);
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                // The month abbreviation follows the device locale, and " >" is appended to the
                // text before it goes into the start date label.
                String formattedDate = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(calendar.getTime());
                BannerHolder bannerHolder4 = createNewEvent.binding;
                TextView textView = bannerHolder4 != null ? (TextView) bannerHolder4.startDateText : null;
                if (textView != null) {
                    textView.setText(formattedDate.concat(" >"));
                    return;
                }
                return;
            }
        }
    }
}
